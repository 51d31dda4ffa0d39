package unnamed;

import java.io.IOException;

/**
 * Creates the decoder of a visual stream: MPEG-4 Visual (0x20) only, else null.
 */
public class Type4DecoderFactory {

	public static Decoder create(int objectType, Descriptor d, SourceFactory s, MediaSink m, IntKeyedRegistry reg, byte[] info) throws IOException {
		if(objectType != 0x20)
			return null;
		return new DefaultDecoder(d, s, m, reg.addPlaceholder(d.getId()));
	}
}
