package unnamed;

import java.io.IOException;

/**
 * The decoder of streams that have a specific buffer.
 */
public class DefaultDecoder extends Decoder {

	public DefaultDecoder(Descriptor d, SourceFactory s, MediaSink m, PlaceholderBuffer b) throws IOException {
		init(d, s, m, b);
	}
}
