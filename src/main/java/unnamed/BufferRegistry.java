package unnamed;

/**
 * A registry of composition buffers.
 */
public interface BufferRegistry {
}
