package unnamed;

/**
 * The clock and output that streams are decoded against. Implemented by the library's caller.
 */
public interface MediaSink {

	public void push(MediaTag tag, int type);

	/** Returns when the clock reaches time, or on interrupt(blockSize). */
	public void waitUntil(long time, int blockSize);

	/** As waitUntil, for command streams. */
	public void syncTo(long time, int blockSize);

	public void interrupt(int blockSize);

	/** The stream of blockSize is finished with the sink. */
	public void release(int blockSize);
}
