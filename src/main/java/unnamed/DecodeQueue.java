package unnamed;

/**
 * Applies decoded scene updates. Implemented by the library's caller.
 */
public interface DecodeQueue {

	public void register(StreamProcessor processor);

	/** The attached list holds a decoded unit that is not yet due. */
	public void beginSync();

	/** The unit's time is reached: apply the attached list. */
	public void endSync();

	public void attach(SceneContext context, ElementList list);
}
