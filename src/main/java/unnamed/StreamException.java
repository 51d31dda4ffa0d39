package unnamed;

/**
 * Thrown when a stream cannot be read.
 */
public class StreamException extends Exception {
}
