package unnamed;

/**
 * Something that runs on its own and can be stopped.
 */
public interface StreamHandler {

	public void stop();
}
