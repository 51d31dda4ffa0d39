package unnamed;

/**
 * Thrown when a transition is given a name its category does not support.
 */
public class InvalidTransitionException extends Exception
{
}
