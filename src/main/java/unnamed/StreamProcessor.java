/*
 * Base for stream handlers that stores the reader, sink and queue, registers itself with the queue
 * when one is given, and forwards pushed tags to the sink.
 */
package unnamed;

public abstract class StreamProcessor implements StreamHandler {
	
	private AccessUnitReader reader;
	private MediaSink sink;
	private DecodeQueue queue;
	private int blockSize;
	
	public StreamProcessor(AccessUnitReader reader, MediaSink sink, DecodeQueue queue) {
		this.reader = reader;
		this.sink = sink;
		this.queue = queue;
		blockSize = reader.getBlockSize();
		if(queue != null)
			queue.register(this);
	}
	
	public abstract void stop();
	
	public void push(MediaTag tag, int type) {
		sink.push(tag, type);
	}
	
}
