/*
 * Drives PacketDispatcher end to end with test doubles: cmd feeds command units, Factory opens a
 * Reader per described stream, sink records timing for the command stream and sink2 for opened
 * streams. The dispatcher works on its own threads, so tests poll with waitFor until the expected
 * state appears. Before each test one update describes streams 5 to 13 and the setup waits until
 * stream 13 is registered. Each test then adds command units or calls the dispatcher directly and
 * checks opens, registered buffer types, sink calls and closes; stop runs after every test.
 */
package unnamed;

import static org.junit.jupiter.api.Assertions.*;

import java.io.IOException;
import java.util.HexFormat;
import java.util.Hashtable;
import java.util.Vector;
import java.util.function.BooleanSupplier;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.Timeout;

@Timeout(20)
public class StreamDispatchTest {

	/** Records every call; waits block while the clock is before the time, until an interrupt. */
	static class Sink implements MediaSink {
		Vector calls = new Vector();
		/**
		 * The clock defaults to Long.MAX_VALUE so waits return at once unless a test lowers it;
		 * woken makes interrupt end this wait and every later one.
		 */
		long clock = Long.MAX_VALUE;
		boolean woken;
		public void push(MediaTag tag, int type) { calls.add("push " + type); }
		public synchronized void waitUntil(long t, int b) { calls.add("waitUntil " + t + " " + b); pause(t); }
		public synchronized void syncTo(long t, int b) { calls.add("syncTo " + t + " " + b); pause(t); }
		public synchronized void interrupt(int b) { calls.add("interrupt " + b); woken = true; notifyAll(); }
		public synchronized void release(int b) { calls.add("release " + b); }
		/**
		 * Loops on the condition, so a wakeup that meets neither the clock nor woken waits again;
		 * an InterruptedException just ends the wait.
		 */
		private void pause(long t) {
			try { while(clock < t && !woken) wait(); } catch(InterruptedException e) { }
		}
	}

	/** A queue of units; ended means -1 once it is empty. */
	static class Reader implements AccessUnitReader {
		Vector units = new Vector();
		int blockSize, closes;
		boolean closed, ended;
		Reader(int blockSize) { this.blockSize = blockSize; }
		public int getBlockSize() { return blockSize; }
		/**
		 * Gives -1 once closed, or once ended with nothing queued; otherwise 1 when a unit is
		 * queued and 0 when none is.
		 */
		public synchronized int available() { return closed || ended && units.isEmpty() ? -1 : units.size() > 0 ? 1 : 0; }
		public synchronized AccessUnit read() {
			// Blocks until a unit arrives or close is called; after close read returns null even
			// if units remain.
			try { while(units.isEmpty() && !closed) wait(); } catch(InterruptedException e) { }
			return closed ? null : (AccessUnit)units.remove(0);
		}
		public synchronized void close() { closed = true; closes++; notifyAll(); }
		/**
		 * Wakes a read blocked on the empty queue.
		 */
		synchronized void add(String hex, long time) { byte[] b = hex(hex); units.add(new AccessUnit(b, b.length, time)); notifyAll(); }
	}

	static class Factory implements SourceFactory {
		Vector opened = new Vector(), failing = new Vector();
		Hashtable readers = new Hashtable();
		/**
		 * Every attempt is recorded, failing ones included; block size is 100 plus the id, so
		 * sink2 entries such as release 105 name stream 5.
		 */
		public AccessUnitReader open(Descriptor d) throws IOException {
			Integer id = Integer.valueOf(d.getId());
			opened.add(id);
			if(failing.contains(id))
				throw new IOException();
			Reader r = new Reader(100 + d.getId());
			readers.put(id, r);
			return r;
		}
		Reader reader(int id) { return (Reader)readers.get(Integer.valueOf(id)); }
	}

	static byte[] hex(String s) { return HexFormat.of().parseHex(s.replace(" ", "")); }

	/**
	 * Polls every 10 ms for at most 1000 tries, then asserts once more so a timeout fails on the
	 * final state.
	 */
	static void waitFor(BooleanSupplier c) throws InterruptedException {
		for(int i = 0; i < 1000 && !c.getAsBoolean(); i++)
			Thread.sleep(10);
		assertTrue(c.getAsBoolean());
	}

	Reader cmd = new Reader(1);
	Sink sink = new Sink(), sink2 = new Sink();
	IntKeyedRegistry reg = new IntKeyedRegistry();
	Factory f = new Factory();
	PacketDispatcher pd;

	@BeforeEach
	void update() throws Exception {
		// The command reader has block size 1, so its timing calls on sink end in 1 and stream
		// calls on sink2 end in 100 plus the id.
		pd = new PacketDispatcher(cmd, sink, sink2, reg, f);
		// ids 5 scene, 7 AAC-LC, 8 MPEG-4 Visual, 9 JPEG, 10 type 2, 11 MPEG-1 audio, 12 CELP, 13 no info
		cmd.add("01 00 3C 0005 01 03 02 0000  0007 01 05 40 0002 1210  0008 01 04 20 0000  0009 01 04 6C 0000"
				+ " 000A 01 02 FF 0000  000B 01 05 6B 0000  000C 01 05 40 0002 4208  000D 01 05 40 0000", 1000);
		// Stream 13 is the last one described, so its registration shows the whole update was
		// handled.
		waitFor(() -> reg.get(13) != null);
	}

	@AfterEach
	void stop() {
		pd.stop();
	}

	@Test
	void updatesOpenOneDecoderPerStreamByType() throws Exception {
		// Each described stream is opened once, in order; 10 gets no decoder, 5, 7 and 8 get a
		// PlaceholderBuffer, and the rest a FallbackBuffer.
		assertEquals("[5, 7, 8, 9, 10, 11, 12, 13]", f.opened.toString());
		for(int id = 5; id <= 13; id++) {
			Class c = reg.get(id) == null ? null : reg.get(id).getClass();
			assertEquals(id == 5 || id == 7 || id == 8 ? PlaceholderBuffer.class : id == 6 || id == 10 ? null : FallbackBuffer.class, c, "id " + id);
		}
		f.reader(5).add("0909", 1500);
		// Each poll refreshes and commits the registry so the unit read for stream 5 becomes
		// visible.
		waitFor(() -> { reg.refreshAll(); reg.commit(); return !reg.get(5).isEmpty(); });
		StreamRegistryTest.Drawn drawn = new StreamRegistryTest.Drawn();
		reg.get(5).render(drawn, 0);
		assertEquals("[1500 0]", drawn.calls.toString());
		// Stream 5 waited on sink2 until its unit's time of 1500.
		assertTrue(sink2.calls.contains("waitUntil 1500 105"));
		cmd.add("01 00 07 0005 01 03 02 0000", 1100);
		cmd.add("01 00 09 00 05", 1200);
		cmd.add("01 00 04 0005 01 03 00 00 00", 1250);
		cmd.add("03 00 00", 1300);
		waitFor(() -> sink.calls.size() == 3);
		// Only the units at 1000, 1100 and 1300 reach syncTo, and the repeated update for stream 5
		// opens nothing new.
		assertEquals("[syncTo 1000 1, syncTo 1100 1, syncTo 1300 1]", sink.calls.toString());
		assertEquals(8, f.opened.size());
	}

	@Test
	void failedOpenIsRetriedByALaterUpdate() throws Exception {
		f.failing.add(Integer.valueOf(14));
		cmd.add("01 00 07 000E 01 03 02 0000", 1100);
		// The failing open is attempted twice, bringing the count to 10, and stream 14 is still
		// registered with a PlaceholderBuffer.
		waitFor(() -> f.opened.size() == 10);
		assertTrue(reg.get(14) instanceof PlaceholderBuffer);
		f.failing.clear();
		cmd.add("01 00 07 000E 01 03 02 0000", 1200);
		waitFor(() -> f.reader(14) != null);
		// A second identical update opens stream 14 again, now with success.
		assertEquals(11, f.opened.size());
	}

	@Test
	void removesCloseDecodersAtTheirTime() throws Exception {
		cmd.add("02 00 04 0005 0008", 2000);
		cmd.add("04 00 00 05 00 00", 3000);
		waitFor(() -> sink.calls.contains("waitUntil 3000 1"));
		// The later commands are waited for with waitUntil at their own times rather than syncTo.
		assertEquals("[syncTo 1000 1, waitUntil 2000 1, waitUntil 3000 1]", sink.calls.toString());
		// Streams 5 and 8 are closed, released on sink2 and unregistered, while stream 7 stays
		// open.
		assertTrue(f.reader(5).closes > 0 && f.reader(8).closes > 0);
		assertTrue(sink2.calls.contains("release 105") && sink2.calls.contains("release 108"));
		assertNull(reg.get(5));
		assertNull(reg.get(8));
		assertTrue(reg.get(7) instanceof PlaceholderBuffer);
		assertEquals(0, f.reader(7).closes);
	}

	@Test
	void partitionSplitsCommandsAndDispatchAllRunsOnTheCaller() throws Exception {
		// Closing the command reader makes its read return null, so only the unit given to process
		// reaches partition.
		cmd.close();
		pd.process(new AccessUnit(hex("04 00 00 03 00 00 01 00 07 000E 01 03 02 0000 02 00 03 0007 FF 09 00 01 FF 05 00 00"), 29, 0));
		Vector now = new Vector(), later = new Vector();
		// partition splits the parsed commands into two to run now and three to run later, the
		// middle one a DescriptorRemove for stream 7.
		pd.partition(now, later);
		assertTrue(now.get(0) instanceof ImmediateCommand && now.get(1) instanceof DescriptorUpdate && now.size() == 2);
		assertTrue(later.get(0) instanceof DeferredCommand && later.get(2) instanceof QueuedCommand && later.size() == 3);
		assertArrayEquals(new int[] {7}, ((DescriptorRemove)later.get(1)).getIds());
		pd.dispatchAll(now);
		// dispatchAll runs the commands on the calling thread and empties the list.
		assertTrue(now.isEmpty());
		assertTrue(f.reader(14) != null && reg.get(14) instanceof PlaceholderBuffer);
		pd.dispatchAll(later);
		assertTrue(f.reader(7).closes > 0);
		assertNull(reg.get(7));
	}

	@Test
	void stopDuringSyncEndsEveryThreadWithoutDispatch() throws Exception {
		// With the clock at 0, syncTo for the unit at 5000 blocks until interrupted.
		sink.clock = 0;
		cmd.add("01 00 07 000E 01 03 02 0000", 5000);
		waitFor(() -> sink.calls.contains("syncTo 5000 1"));
		pd.stop();
		// The update waiting at 5000 is never applied, so stream 14 is not opened.
		assertEquals(8, f.opened.size());
		assertTrue(sink.calls.contains("interrupt 1"));
		// stop interrupts the command sink, releases it last, closes the command reader, and
		// closes and releases every opened stream reader.
		assertEquals("release 1", sink.calls.lastElement());
		assertTrue(cmd.closes > 0);
		for(int id = 5; id <= 13; id++)
			if(f.reader(id) != null)
				assertTrue(f.reader(id).closes > 0 && sink2.calls.contains("release " + (100 + id)));
	}
}
