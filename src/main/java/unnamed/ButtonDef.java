package unnamed;

/**
 * Marker of a definition that a ButtonHolder holds.
 */
public interface ButtonDef {
}
