/*
 * Reads and writes an audio configuration record on a bit stream: a 5-bit object type, a 4-bit
 * sampling index with an optional 24-bit explicit rate, a 4-bit channel configuration, then an
 * extension part for some object types. readFields and writeFields share that field order, and
 * getByteLength sizes it in whole bytes.
 */
package unnamed;

public class AudioConfig extends BitstreamRecord {

	public int objectType;
	public int samplingIndex;
	public int samplingRate;
	public int channelConfig;
    /**
     * Non-null only for object types 1-4, 6 and 7 after reading.
     */
    private ConfigPart extension;

	// static table of sampling indexes and associated sampling rates
	private static final int[] samplingFrequencies;
	static {
		// Slots 12 to 15 are never set and stay 0; index 15 means the rate is stored explicitly
		// instead.
		samplingFrequencies = new int[16];

		samplingFrequencies[0] = 96000;
		samplingFrequencies[1] = 88200;
		samplingFrequencies[2] = 64000;
		samplingFrequencies[3] = 48000;
		samplingFrequencies[4] = 44100;
		samplingFrequencies[5] = 32000;
		samplingFrequencies[6] = 24000;
		samplingFrequencies[7] = 22050;
		samplingFrequencies[8] = 16000;
		samplingFrequencies[9] = 12000;
		samplingFrequencies[10] = 11025;
		samplingFrequencies[11] = 8000;
	}

	public AudioConfig() {
		super();
	}

	public AudioConfig(
			int objectType,
			int samplingIndex,
			int channelConfig,
            ConfigPart extension) {
		super();
		super.stream = null;
		this.objectType = objectType;
		this.samplingIndex = samplingIndex;
		this.channelConfig = channelConfig;
		this.extension = extension;
		this.samplingRate = AudioConfig.getFrequencyAt(samplingIndex);
	}

	public AudioConfig(BitStream c) throws StreamException {
		super(c);
	}

	public void readFields(BitStream r) {
		objectType = r.readBits(5);
		samplingIndex = r.readBits(4);
		// Index 15 escapes the table: the rate follows as a raw 24-bit value.
		if (samplingIndex == 15)
			samplingRate = r.readBits(24);
		else
			samplingRate = AudioConfig.getFrequencyAt(samplingIndex);
		channelConfig = r.readBits(4);

		if ((objectType == 1) || (objectType == 2) 
		 || (objectType == 3) || (objectType == 4)
		 || (objectType == 6) || (objectType == 7)) {
    		// The channel configuration becomes the extension's mode, which decides whether its
    		// details block is present.
    		this.extension = new ExtensionConfig(r, objectType, channelConfig, samplingRate);
		}
		else {
			this.extension = null;
		}
	}

	public void parse() {
		readFields(super.stream);
		super.stream.finish();
	}

	public void writeFields(BitStream w) {
		w.writeBits(this.objectType, 5);
		w.writeBits(this.samplingIndex, 4);
		// Must mirror readFields: the explicit rate is written only when the index is 15.
		if (samplingIndex == 15)
			w.writeBits(this.samplingRate, 24);
		w.writeBits(this.channelConfig, 4);

        if(extension != null)
            extension.writeFields(w);
	}

	public void write() {
		writeFields(super.stream);
	}

	/**
	 * Returns the objectType.
	 * 
	 * @return int
	 */
	public int getObjectType() {
		return objectType;
	}

	/**
	 * Returns the channel configuration.
	 * 
	 * @return int
	 */
	public int getChannelConfig() {
		return channelConfig;
	}

	/**
	 * Gets a sampling frequency from a sampling frequency table.
	 * 
	 * @param i
	 * @return int
	 */
	public static int getFrequencyAt(int i) {
		return AudioConfig.samplingFrequencies[i];
	}
    
	/**
	 * Returns a sampling index for a given sampling rate.
	 * 
	 * @param rate
	 * @return int
	 */
	public static int getIndexForRate(int rate) {
	    // Each threshold falls between two neighbouring table rates; e.g. 44100 is not below 37566
	    // but is below 46009, so it gets index 4, the slot holding 44100. Rates of 92017 and above
	    // give 0.
	    if (rate < 9391) {
	        return 11;
	      }
	      else if (rate < 11502) {
	        return 10;
	      }
	      else if (rate < 13856) {
	        return 9;
	      }
	      else if (rate < 18783) {
	        return 8;
	      }
	      else if (rate < 23004) {
	        return 7;
	      }
	      else if (rate < 27713) {
	        return 6;
	      }
	      else if (rate < 37566) {
	        return 5;
	      }
	      else if (rate < 46009) {
	        return 4;
	      }
	      else if (rate < 55426) {
	        return 3;
	      }
	      else if (rate < 75132) {
	        return 2;
	      }
	      else if (rate < 92017) {
	        return 1;
	      }
	    return 0;
	}
		
	public int getChannelCount() {
		// A positive channel configuration is the count itself; zero defers to the extension's
		// details, and without an ExtensionConfig the count is 0.
		if(this.channelConfig > 0) return this.channelConfig;
		if(extension instanceof ExtensionConfig)
			return ((ExtensionConfig)extension).getCount();
		return 0;
	}

	public int getSamplingRate() { return this.samplingRate; }

	public ConfigPart getExtension() { return this.extension; }

	/**
	 * Возвращает размер в потоке в байтах.
	 * 
	 * @return
	 */
	public int getByteLength() {
		int size = 13; // 5 + 4 + 4
		if (samplingIndex == 15)
			size += 24;
		if (this.extension != null)
			size += this.extension.getSize();
		// Rounds the bit count up to whole bytes: 13 header bits plus a 3-bit extension give 16,
		// and (16 + 7) >> 3 = 2.
		size += 7; // to make sure we roll up a bit
		return size >> 3; // divide by 8
	}

}
