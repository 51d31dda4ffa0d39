package unnamed;

/**
 * Thrown when a coded value cannot be read.
 */
public class CodingException extends SceneDecodeException {
}
