/*
 * Drives StreamWriter over a scripted reader and checks the order of queue and sink calls through
 * one shared log. For each access unit, beginSync comes first, then the timing wait, then endSync,
 * which logs the decoded list written back as hex. One test feeds a truncated unit and the other
 * stops the writer during a wait.
 */
package unnamed;

import static org.junit.jupiter.api.Assertions.*;
import static unnamed.StreamDispatchTest.waitFor;

import java.util.HexFormat;
import java.util.Hashtable;
import java.util.Vector;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.Timeout;

@Timeout(20)
public class StreamWriterTest {

	/**
	 * The first constant is the same bytes TreeListTest asserts for its NODE_AND_LINK spec, and
	 * the second is the bytes that test expects once links are folded.
	 */
	static final String NODE_AND_LINK = "0d714b2c78fe0000000000000000000000fe0000010480000000000002443676f00d7462800000000fe0000000";
	static final String LINK_FOLDED = "0d716b2c78fe0000000000000000000000fe000001048000000000000248c5000000001fc00000086cede000";

	/** Records its calls into the sink's log: the list's offset when a unit waits, the list written back when it is applied. */
	static class Queue implements DecodeQueue {
		Vector log;
		ElementList list;
		SceneContext context;
		Queue(Vector log) { this.log = log; }
		public void register(StreamProcessor p) { log.add("register"); }
		public void attach(SceneContext c, ElementList l) { context = c; list = l; log.add("attach"); }
		public void beginSync() { log.add("begin " + list.getOffset()); }
		public void endSync() {
			BitStream w = new BitStream();
			ListElement[] e = list.toArray();
			// Each element is followed by a flag that is true except after the last one, so the
			// whole list logs as one hex string that can be compared with the unit's input.
			for(int i=0; i<e.length; i++) {
				e[i].write(w, context, list.getTable());
				w.writeBoolean(i < e.length - 1);
			}
			w.finish();
			log.add("end " + HexFormat.of().formatHex(w.toByteArray()));
		}
	}

	@Test
	void aCutUnitIsDroppedAndTheNextIsReadAtItsTime() throws Exception {
		String node = HexFormat.of().formatHex(TreeListTest.code("F " + TreeNodeTest.TYPE_3_NODE + " F"));
		// Index 4 keeps only its first three bytes and is left out of the expected log, while the
		// last unit is still read and waited for at 130.
		String[] units = { NODE_AND_LINK, LINK_FOLDED, node, NODE_AND_LINK, NODE_AND_LINK.substring(0, 6), LINK_FOLDED };
		long[] times = { 40, 80, 100, 110, 120, 130 };
		StreamDispatchTest.Reader r = new StreamDispatchTest.Reader(3);
		String expected = "[register, attach";
		for(int i=0; i<units.length; i++) {
			r.add(units[i], times[i]);
			if(i != 4)
				expected += ", begin " + times[i] + ", waitUntil " + times[i] + " 3, end " + units[i];
		}
		r.ended = true;
		StreamDispatchTest.Sink sink = new StreamDispatchTest.Sink();
		StreamWriter w = new StreamWriter(r, sink, new Queue(sink.calls), new SceneContext(4, false), new Hashtable());
		waitFor(() -> r.closes > 0);
		assertEquals(expected + "]", sink.calls.toString());
		w.stop();
	}

	@Test
	void stopDuringAWaitEndsWithoutEndSync() throws Exception {
		StreamDispatchTest.Reader r = new StreamDispatchTest.Reader(3);
		r.add(NODE_AND_LINK, 40);
		StreamDispatchTest.Sink sink = new StreamDispatchTest.Sink();
		// With the clock at 0, the writer is still inside its wait for 40 when stop is called.
		sink.clock = 0;
		StreamWriter w = new StreamWriter(r, sink, new Queue(sink.calls), new SceneContext(4, false), new Hashtable());
		waitFor(() -> sink.calls.contains("waitUntil 40 3"));
		w.stop();
		assertEquals("[register, attach, begin 40, waitUntil 40 3, interrupt 3]", sink.calls.subList(0, 5).toString());
		assertEquals("release 3", sink.calls.lastElement());
		assertFalse(sink.calls.toString().contains("end"));
	}
}
