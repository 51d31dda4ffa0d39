package unnamed;

/** Supplied by the library's caller; only passed through. */
public interface RenderContext {
}
