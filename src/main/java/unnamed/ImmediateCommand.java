package unnamed;

/**
 * A command dispatched at its packet's time. Its body is skipped.
 */
public class ImmediateCommand extends Command {
}
