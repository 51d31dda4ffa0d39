/*
 * Checks that AudioConfig turns a byte sequence into object type, sampling rate and channel count,
 * reports how many bytes it used, and writes the same bytes back. It also checks that
 * getIndexForRate maps a rate to a table index by band rather than by exact match. Each round trip
 * puts a fresh BitStream into the config's stream field before write, so the output holds only
 * what write produced.
 */
package unnamed;

import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.Test;

public class MediaAudioConfigTest {

	/**
	 * Narrows each int to its low eight bits, so literals above 0x7F can be listed without casts.
	 */
	private static byte[] bytes(int[] v) {
		byte[] b = new byte[v.length];
		for(int i = 0; i < v.length; i++)
			b[i] = (byte)v[i];
		return b;
	}

	/**
	 * Replaces the stream the config was parsed from with an empty BitStream, so the returned
	 * bytes are exactly what write emitted.
	 */
	private static byte[] written(AudioConfig cfg) throws Exception {
		BitStream w = new BitStream();
		cfg.stream = w;
		cfg.write();
		return w.toByteArray();
	}

	@Test
	public void parsesAndWritesBack() throws Exception {
		byte[] in = bytes(new int[] {0x12, 0x10});
		AudioConfig cfg = new AudioConfig(new BitStream(in));
		assertEquals(2, cfg.getObjectType());
		assertEquals(44100, cfg.getSamplingRate());
		assertEquals(2, cfg.getChannelCount());
		assertEquals(2, cfg.getByteLength());
		assertArrayEquals(in, written(cfg));
		// Building from values (object type 2, index 4, two channels, an ExtensionConfig) must
		// give the same two bytes the parser read.
		assertArrayEquals(in, written(new AudioConfig(2, 4, 2, new ExtensionConfig(2))));
	}

	@Test
	public void readsExplicitRate() throws Exception {
		byte[] in = bytes(new int[] {0x17, 0x80, 0x56, 0x22, 0x08});
		AudioConfig cfg = new AudioConfig(new BitStream(in));
		// Index 15 goes with a rate that is not taken from the index, so the config needs 5 bytes
		// here instead of the 2 the plain case uses.
		assertEquals(15, cfg.samplingIndex);
		assertEquals(44100, cfg.getSamplingRate());
		assertEquals(1, cfg.getChannelCount());
		assertEquals(5, cfg.getByteLength());
		assertArrayEquals(in, written(cfg));
	}

	@Test
	public void countsChannelsFromProgramConfig() throws Exception {
		byte[] in = bytes(new int[] {0x11, 0x80, 0x04, 0xC8, 0x05, 0x00, 0x01, 0x08, 0x80, 0x00});
		AudioConfig cfg = new AudioConfig(new BitStream(in));
		// Six channels are counted from the program config data that follows, which is why this
		// config is 10 bytes long.
		assertEquals(6, cfg.getChannelCount());
		assertEquals(10, cfg.getByteLength());
		assertArrayEquals(in, written(cfg));
		ExtensionConfig ext = (ExtensionConfig)cfg.getExtension();
		assertEquals(3, ext.getIndex());
		assertEquals(4, ext.getLimit());
	}

	@Test
	public void objectTypeFiveHasNoExtension() throws Exception {
		AudioConfig cfg = new AudioConfig(new BitStream(bytes(new int[] {0x2A, 0x10})));
		// Object type five parses without an extension object, but the channel count is still
		// read.
		assertNull(cfg.getExtension());
		assertEquals(2, cfg.getChannelCount());
	}

	@Test
	public void mapsRatesToIndexBands() {
		// Rates snap to bands: 46008 still maps to index 4 like 44100, but 46009 crosses into
		// index 3; 13855 gives 9 and 13856 gives 8, so a higher rate gives a lower index.
		assertEquals(4, AudioConfig.getIndexForRate(44100));
		assertEquals(4, AudioConfig.getIndexForRate(46008));
		assertEquals(3, AudioConfig.getIndexForRate(46009));
		assertEquals(9, AudioConfig.getIndexForRate(13855));
		assertEquals(8, AudioConfig.getIndexForRate(13856));
		assertEquals(11, AudioConfig.getIndexForRate(8000));
		assertEquals(0, AudioConfig.getIndexForRate(96000));
	}
}
