package unnamed;

/**
 * A command handed to the batch writer. Its body is skipped.
 */
public class QueuedCommand extends Command {
}
