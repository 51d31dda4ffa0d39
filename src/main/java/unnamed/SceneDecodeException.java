package unnamed;

/**
 * Thrown when a scene access unit cannot be decoded.
 */
public class SceneDecodeException extends StreamException {
}
