package unnamed;

import java.io.IOException;

/**
 * Creates the decoder of an audio stream: MPEG-4 audio (0x40) whose config is of the AAC family, else null.
 */
public class Type5DecoderFactory {

	public static Decoder create(int objectType, Descriptor d, SourceFactory s, MediaSink m, IntKeyedRegistry reg, byte[] info) throws IOException, StreamException {
		if(objectType != 0x40)
			return null;
		AudioConfig c = new AudioConfig(new ByteReader(info));
		if(c.getExtension() == null)
			return null;
		return new DefaultDecoder(d, s, m, reg.addPlaceholder(d.getId()));
	}
}
