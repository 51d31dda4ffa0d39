package unnamed;

/** Supplied by the library's caller; CompositeNode only stores it. */
public interface CompositeCallback {
}
