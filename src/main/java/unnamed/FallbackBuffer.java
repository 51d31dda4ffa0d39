package unnamed;

/**
 * The buffer of the generic decoder: the stream has no specific decoder.
 */
public class FallbackBuffer extends PlaceholderBuffer {
}
