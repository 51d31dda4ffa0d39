package unnamed;

/**
 * A command read from a command packet.
 */
public abstract class Command {
}
