/*
 * Reads and writes an extension block of three flags, an optional 14-bit extra count, and, when
 * the mode is 0, a nested details block. getSize counts the same bits in the same cases as
 * writeFields, so the owning record can size itself.
 */
package unnamed;

public class ExtensionConfig implements ConfigPart {
	
	private boolean hasCoreDelay;
	private boolean hasExtraBits;
	private int extraBitCount;
	private boolean hasGain;
	private int mode;
    public ConfigDetails details = new ConfigDetails();

	public ExtensionConfig() {
		mode = 0;
		hasCoreDelay = false;
		hasExtraBits = false;
	}
	
	public ExtensionConfig(int mode) {
		this.mode = mode;
		hasCoreDelay = false;
		hasExtraBits = false;
	}

	public ExtensionConfig(BitStream r, int objectType, int mode, int samplingRate) {
		this.mode = mode;
		// The details get a table index derived from the rate, so an explicitly coded rate maps to
		// the index whose threshold range contains it.
		details.setSamplingIndex(AudioConfig.getIndexForRate(samplingRate));
		details.setObjectType(objectType);
		readFields(r);
	}

	public void readFields(BitStream r) {
		hasCoreDelay = r.readBoolean();
		hasExtraBits = r.readBoolean();
		if(hasExtraBits) {
			extraBitCount = r.readBits(14);
		}
		hasGain = r.readBoolean();
		if(mode == 0) {
			details.readFields(r);
		}
	}

	public void writeFields(BitStream w) {
		w.writeBoolean(this.hasCoreDelay);
		w.writeBoolean(this.hasExtraBits);
		if(this.hasExtraBits) {
			w.writeBits(this.extraBitCount, 14);
		}
		w.writeBoolean(this.hasGain);
		if(mode == 0) {
			details.writeFields(w);
		}
	}

	public int getSize() {
		// Three bits for the three flags, plus the optional 14-bit count and the details size.
		int s = 3; 
		if(this.hasExtraBits) s += 14;
		if(this.mode == 0)
			s += details.getSize();
		return s;
	}

	public int getCount() { return details.getCount(); }
	public int getIndex() { return details.getIndex(); }
	public int getLimit() { return details.getLimit(); }

	public void setDetails(ConfigDetails d) { details = d; }

}
