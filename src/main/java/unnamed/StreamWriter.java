/*
 * Decodes each access unit into an element list attached to the decode queue, then sets the list's
 * offset to the unit's timestamp.
 */
package unnamed;

import java.util.Hashtable;
import java.util.Vector;

public class StreamWriter extends StreamDecoder {
	
	/**
	 * Shadows the private queue and sink kept by StreamDecoder; both hold the same objects passed
	 * to the constructor.
	 */
	private DecodeQueue queue;
	private ElementList list;
	private MediaSink sink;
	private Vector queuedItems;
	private Vector queuedOps;
	private Vector queuedPackets;

	public StreamWriter(AccessUnitReader reader, MediaSink sink, DecodeQueue queue, SceneContext context, Hashtable table) {
		super(reader, sink, queue);
		this.queuedItems = new Vector();
		this.queuedOps = new Vector();
		this.queuedPackets = new Vector();
		this.sink = sink;
		this.queue = queue;
		list = new ElementList(context, table);
		queue.attach(context, list);
		// The thread starts last, after list is built and attached, so process never sees it
		// unset.
		start(null);
	}
	
	public void process(AccessUnit packet) throws SceneDecodeException {
		list.readElements(new ByteReader(packet.payload));
		list.setOffset(packet.timestamp);
	}
}
