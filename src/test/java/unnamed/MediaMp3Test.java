/*
 * Exercises Mp3FrameReader and FrameEstimator on small files built in a temporary directory from
 * synthetic four-byte headers padded with zeros. The reader is first asked for a frame count, then
 * fills per-frame sample and byte-length arrays or pushes the same values to a FrameSink. After
 * either call its sample rate and total sample count can be read. MediaDecoderFactory.create turns
 * a reader into a factory that stamps MediaFrame timestamps forward from a start time.
 */
package unnamed;

import static org.junit.jupiter.api.Assertions.*;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.nio.file.Files;
import java.util.Vector;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

public class MediaMp3Test {

	@TempDir
	File dir;

	/**
	 * Records sink calls in order as strings, L plus a length and F plus a count, so a whole call
	 * sequence compares as one string.
	 */
	static class LogSink implements FrameSink {
		Vector calls = new Vector();
		public void addLength(int length) { calls.add("L" + length); }
		public void addFrames(int count) { calls.add("F" + count); }
	}

	/**
	 * Writes 0xFF, the two given bytes and a zero byte, then the zero padding; the frame occupies
	 * zeros plus 4 bytes on disk.
	 */
	private static void frame(ByteArrayOutputStream out, int b1, int b2, int zeros) {
		out.write(0xFF); out.write(b1); out.write(b2); out.write(0);
		out.write(new byte[zeros], 0, zeros);
	}

	private File file(String name, ByteArrayOutputStream out) throws Exception {
		File f = new File(dir, name);
		Files.write(f.toPath(), out.toByteArray());
		return f;
	}

	private File threeFrames() throws Exception {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		for(int i = 0; i < 3; i++)
			frame(out, 0xFB, 0x90, 413);
		return file("three.mp3", out);
	}

	@Test
	public void countsFramesAndReportsOneOrMinusOne() throws Exception {
		Mp3FrameReader r = new Mp3FrameReader();
		assertEquals(3, r.countFrames(threeFrames()));
		ByteArrayOutputStream junk = new ByteArrayOutputStream();
		junk.write(new byte[100], 0, 100);
		// A file without any header still counts as one frame, while a file that does not exist
		// gives -1.
		assertEquals(1, r.countFrames(file("junk.mp3", junk)));
		assertEquals(-1, r.countFrames(new File(dir, "missing.mp3")));
	}

	@Test
	public void readsFrameSizesIntoArrays() throws Exception {
		Mp3FrameReader r = new Mp3FrameReader();
		File f = threeFrames();
		int n = r.countFrames(f);
		int[] samples = new int[n];
		int[] lens = new int[n];
		// Returns 0 on success. The sample count of 3456 is three frames of 1152.
		assertEquals(0, r.readFrameSizes(f, n, samples, lens, null));
		assertArrayEquals(new int[] {1152, 1152, 1152}, samples);
		assertArrayEquals(new int[] {417, 417, 417}, lens);
		assertEquals(44100, r.getSampleRate());
		assertEquals(3456, r.getSampleCount());
	}

	@Test
	public void sizesMpeg2FreeFormatPaddedFramesAndJunk() throws Exception {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		// Three leading zero bytes come before the first header; the first length of 264 is 257 +
		// 4 plus these 3 bytes.
		out.write(new byte[3], 0, 3);
		frame(out, 0xF3, 0x90, 257);
		// The zero second byte gives a frame whose length, 48, is the 44 zeros plus the header,
		// the free-format case the test name mentions.
		frame(out, 0xFB, 0x00, 44);
		// With 0x92 the reported length is 418, one more than the 417 of 0x90 frames, matching the
		// 414 zeros written.
		frame(out, 0xFB, 0x92, 414);
		File f = file("mixed.mp3", out);
		Mp3FrameReader r = new Mp3FrameReader();
		int[] samples = new int[3];
		int[] lens = new int[3];
		r.readFrameSizes(f, 3, samples, lens, null);
		// The 0xF3 frame carries 576 samples, so the total is 576 + 1152 + 1152 = 2880.
		assertArrayEquals(new int[] {576, 1152, 1152}, samples);
		assertArrayEquals(new int[] {264, 48, 418}, lens);
		assertEquals(44100, r.getSampleRate());
		assertEquals(2880, r.getSampleCount());
	}

	@Test
	public void scansFramesIntoSink() throws Exception {
		Mp3FrameReader r = new Mp3FrameReader();
		LogSink sink = new LogSink();
		assertEquals(0, r.scanFrames(threeFrames(), sink));
		// For each frame the sink gets the sample count, then the byte length, then a frame count
		// of one.
		assertEquals("[L1152, L417, F1, L1152, L417, F1, L1152, L417, F1]", sink.calls.toString());
		assertEquals(44100, r.getSampleRate());
		assertEquals(3456, r.getSampleCount());
	}

	@Test
	public void estimatesFramesFromLength() throws Exception {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		out.write(new byte[50], 0, 50);
		File f = file("fifty.mp3", out);
		FrameEstimator e = new FrameEstimator();
		// A 50-byte file with no headers is estimated at two frames; the channels field is read
		// back unchanged by getChannels.
		assertEquals(2, e.countFrames(f));
		e.channels = 2;
		assertEquals(2, e.getChannels());
		LogSink sink = new LogSink();
		assertEquals(0, e.scanFrames(f, sink));
		// Scanning the same file gives three groups, each with lengths 1 and 24 followed by one
		// frame.
		assertEquals("[L1, L24, F1, L1, L24, F1, L1, L24, F1]", sink.calls.toString());
	}

	@Test
	public void decoderFactoryStampsFrames() throws Exception {
		Mp3FrameReader r = new Mp3FrameReader();
		File f = threeFrames();
		int[] samples = new int[3];
		r.readFrameSizes(f, 3, samples, new int[3], null);
		// The factory is built from the reader after readFrameSizes, starting at 1000, and comes
		// back as an I4acm.
		MediaDecoderFactory factory = MediaDecoderFactory.create(r, 1000L);
		assertTrue(factory instanceof I4acm);
		long[] stamps = new long[40];
		for(int i = 0; i < 40; i++) {
			MediaFrame m = new MediaFrame(samples[i % 3]);
			factory.process(m);
			stamps[i] = m.timestamp;
		}
		// The stamps match 1000 + i * 1152 * 1000 / 44100 rounded down: i = 1 gives 1026.12, so
		// 1026; i = 39 gives 2018.78, so 2018; after 40 frames 2044.90 leaves 2044.
		assertEquals(1026, stamps[1]);
		assertEquals(2018, stamps[39]);
		assertEquals(2044, factory.timestamp);
		// A FrameEstimator yields no factory.
		assertNull(MediaDecoderFactory.create(new FrameEstimator(), 0));
	}
}
