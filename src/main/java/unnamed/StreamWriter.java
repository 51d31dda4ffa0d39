package unnamed;

import java.util.Hashtable;
import java.util.Vector;

public class StreamWriter extends StreamDecoder {
	
	private DecodeQueue sink3;
	private ElementList bufferWriter;
	private MediaSink source;
	private Vector queuedItems;
	private Vector queuedOps;
	private Vector queuedPackets;

	public StreamWriter(AccessUnitReader reader, MediaSink source, DecodeQueue queue, SceneContext context, Hashtable defaults) {
		super(reader, source, queue);
		this.queuedItems = new Vector();
		this.queuedOps = new Vector();
		this.queuedPackets = new Vector();
		this.source = source;
		sink3 = queue;
		bufferWriter = new ElementList(context, defaults);
		sink3.attach(context, bufferWriter);
		// The thread starts last, after bufferWriter is built and attached, so process never sees
		// it unset.
		start(null);
	}
	
	public void process(AccessUnit packet) throws SceneDecodeException {
		bufferWriter.readElements(new ByteReader(packet.payload));
		// Elements are read first, then the packet timestamp is recorded as the offset.
		bufferWriter.setOffset(packet.timestamp);
	}
}
