package unnamed;

/**
 * Marker of a definition that a TagHolder holds.
 */
public interface ComponentTag {
}
