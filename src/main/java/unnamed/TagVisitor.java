package unnamed;

/**
 * Visitor that a caller hands to a holder's apply.
 */
public interface TagVisitor {
}
