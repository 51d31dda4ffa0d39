package unnamed;

import static org.junit.jupiter.api.Assertions.*;
import static unnamed.StreamDispatchTest.waitFor;

import java.util.Hashtable;
import java.util.Vector;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.Timeout;

@Timeout(20)
public class StreamWriterTest {

	static final String S1 = "0d714b2c78fe0000000000000000000000fe0000010480000000000002443676f00d7462800000000fe0000000";
	static final String J2 = "0d716b2c78fe0000000000000000000000fe000001048000000000000248c5000000001fc00000086cede000";

	/** Records its calls, with the attached list's size and offset, into the sink's log. */
	static class Queue implements DecodeQueue {
		Vector log;
		ElementList list;
		Queue(Vector log) { this.log = log; }
		public void register(StreamProcessor p) { log.add("register"); }
		public void attach(SceneContext c, ElementList l) { list = l; log.add("attach"); }
		public void beginSync() { log.add("begin " + list.toArray().length + " " + list.getOffset()); }
		public void endSync() { log.add("end " + list.toArray().length + " " + list.getOffset()); }
	}

	@Test
	void unitsAreReadIntoTheListAtTheirTime() throws Exception {
		StreamDispatchTest.Reader r = new StreamDispatchTest.Reader(3);
		r.add(S1, 40);
		r.add(J2, 80);
		r.add(S1.substring(0, 6), 120);
		r.ended = true;
		StreamDispatchTest.Sink sink = new StreamDispatchTest.Sink();
		StreamWriter w = new StreamWriter(r, sink, new Queue(sink.calls), new SceneContext(4, false), new Hashtable());
		waitFor(() -> r.closes > 0);
		// the truncated unit ends the stream through the outer catch
		assertEquals("[register, attach, begin 2 40, waitUntil 40 3, end 2 40, begin 1 80, waitUntil 80 3, end 1 80]", sink.calls.toString());
		w.stop();
	}

	@Test
	void stopDuringAWaitEndsWithoutEndSync() throws Exception {
		StreamDispatchTest.Reader r = new StreamDispatchTest.Reader(3);
		r.add(S1, 40);
		StreamDispatchTest.Sink sink = new StreamDispatchTest.Sink();
		sink.clock = 0;
		StreamWriter w = new StreamWriter(r, sink, new Queue(sink.calls), new SceneContext(4, false), new Hashtable());
		waitFor(() -> sink.calls.contains("waitUntil 40 3"));
		w.stop();
		assertEquals("[register, attach, begin 2 40, waitUntil 40 3, interrupt 3]", sink.calls.subList(0, 5).toString());
		assertEquals("release 3", sink.calls.lastElement());
		assertFalse(sink.calls.toString().contains("end"));
	}
}
