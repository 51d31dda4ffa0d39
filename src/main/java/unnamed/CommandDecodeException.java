package unnamed;

/**
 * Thrown when a command packet cannot be parsed.
 */
public class CommandDecodeException extends StreamException {
}
