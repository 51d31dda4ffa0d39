package unnamed;

/**
 * A tag carried from the library's caller to the caller's sink.
 */
public interface MediaTag {
}
