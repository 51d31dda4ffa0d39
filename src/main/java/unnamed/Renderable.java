package unnamed;

/** Marker for runtime nodes. */
public interface Renderable {
}
