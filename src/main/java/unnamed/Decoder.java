package unnamed;

import java.io.IOException;

/**
 * Decodes one elementary stream on its own thread: each unit goes into the buffer at its time.
 */
public abstract class Decoder {

	private StreamDecoder worker;

	public void init(Descriptor d, SourceFactory sources, final MediaSink sink, final PlaceholderBuffer buffer) throws IOException {
		final AccessUnitReader r = sources.open(d);
		// Not blocking: there is no queue to sync, so the wait happens in process.
		worker = new StreamDecoder(r, sink, null) {
			public boolean isBlocking() {
				return false;
			}

			public void process(AccessUnit u) {
				sink.waitUntil(u.timestamp, r.getBlockSize());
				if(!stopped)
					buffer.add(u);
			}
		};
		worker.start(null);
	}

	public void close() {
		worker.stop();
	}
}
