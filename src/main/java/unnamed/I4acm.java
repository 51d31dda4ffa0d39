package unnamed;

/**
 * Decoder factory for mp3 sources: stamps each frame with the running time and advances it by the
 * frame's duration.
 */
public class I4acm extends MediaDecoderFactory {

	private MediaSource source;

	public void initialize(MediaSource handler, long timestamp) {
		super.initialize(handler, timestamp);
		source = handler;
	}

	public void process(MediaFrame buffer) {
		buffer.timestamp = timestamp;
		timestamp += (long)buffer.sampleCount * 1000L / source.getSampleRate();
	}

}
