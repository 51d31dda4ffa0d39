package unnamed;

/** Buffer of composed units a container renders through the caller's filter. */
public interface CompositionBuffer {
	boolean isEmpty();

	void render(Filter filter, int selected);

	void prepare();

	void finish();
}
