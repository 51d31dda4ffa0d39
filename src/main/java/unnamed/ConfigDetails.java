package unnamed;

/**
 * Program config details: element tag, profile, sampling index, the channel element lists, the
 * mixdown values, then byte alignment and the comment bytes. getSize must stay in step with
 * writeFields.
 */
public class ConfigDetails {

	private int elementTag;
	private int profile;
	private int samplingIndex;
	private boolean hasMonoMixdown;
	private int monoMixdown;
	private boolean hasStereoMixdown;
	private int stereoMixdown;
	private boolean hasMatrixMixdown;
	private int matrixMixdown;
	// front, side and back elements hold is_cpe in bit 4 and the instance tag in bits 0-3
	private int[] front = new int[0];
	private int[] side = new int[0];
	private int[] back = new int[0];
	private int[] lfe = new int[0];
	private int[] assoc = new int[0];
	private int[] cc = new int[0];
	private int[] comment = new int[0];

	public void setSamplingIndex(int i) { samplingIndex = i; }

	// the object type is coded as the profile: Main 0, LC 1, SSR 2, LTP 3
	public void setObjectType(int t) { profile = t - 1; }

	public void readFields(BitStream r) {
		elementTag = r.readBits(4);
		profile = r.readBits(2);
		samplingIndex = r.readBits(4);
		front = new int[r.readBits(4)];
		side = new int[r.readBits(4)];
		back = new int[r.readBits(4)];
		lfe = new int[r.readBits(2)];
		assoc = new int[r.readBits(3)];
		cc = new int[r.readBits(4)];
		hasMonoMixdown = r.readBoolean();
		if(hasMonoMixdown)
			monoMixdown = r.readBits(4);
		hasStereoMixdown = r.readBoolean();
		if(hasStereoMixdown)
			stereoMixdown = r.readBits(4);
		hasMatrixMixdown = r.readBoolean();
		if(hasMatrixMixdown)
			matrixMixdown = r.readBits(3);
		readList(r, front, 5);
		readList(r, side, 5);
		readList(r, back, 5);
		readList(r, lfe, 4);
		readList(r, assoc, 4);
		readList(r, cc, 5);
		r.finish();
		comment = new int[r.readBits(8)];
		readList(r, comment, 8);
	}

	private static void readList(BitStream r, int[] list, int bits) {
		for(int i = 0; i < list.length; i++)
			list[i] = r.readBits(bits);
	}

	public void writeFields(BitStream w) {
		w.writeBits(elementTag, 4);
		w.writeBits(profile, 2);
		w.writeBits(samplingIndex, 4);
		w.writeBits(front.length, 4);
		w.writeBits(side.length, 4);
		w.writeBits(back.length, 4);
		w.writeBits(lfe.length, 2);
		w.writeBits(assoc.length, 3);
		w.writeBits(cc.length, 4);
		w.writeBoolean(hasMonoMixdown);
		if(hasMonoMixdown)
			w.writeBits(monoMixdown, 4);
		w.writeBoolean(hasStereoMixdown);
		if(hasStereoMixdown)
			w.writeBits(stereoMixdown, 4);
		w.writeBoolean(hasMatrixMixdown);
		if(hasMatrixMixdown)
			w.writeBits(matrixMixdown, 3);
		writeList(w, front, 5);
		writeList(w, side, 5);
		writeList(w, back, 5);
		writeList(w, lfe, 4);
		writeList(w, assoc, 4);
		writeList(w, cc, 5);
		w.finish();
		w.writeBits(comment.length, 8);
		writeList(w, comment, 8);
	}

	private static void writeList(BitStream w, int[] list, int bits) {
		for(int i = 0; i < list.length; i++)
			w.writeBits(list[i], bits);
	}

	/**
	 * Size in bits, less the alignment bits, which depend on the position in the stream: a caller
	 * that rounds up to whole bytes, as AudioConfig.getByteLength does, gets the aligned length.
	 */
	public int getSize() {
		int s = 42 + 8 * comment.length;
		if(hasMonoMixdown) s += 4;
		if(hasStereoMixdown) s += 4;
		if(hasMatrixMixdown) s += 3;
		return s + 5 * (front.length + side.length + back.length + cc.length) + 4 * (lfe.length + assoc.length);
	}

	/**
	 * The channel count: two for each pair element, one for each single element and each lfe.
	 */
	public int getCount() {
		return lfe.length + count(front) + count(side) + count(back);
	}

	private static int count(int[] list) {
		int n = 0;
		for(int i = 0; i < list.length; i++)
			n += ((list[i] & 0x10) != 0) ? 2 : 1;
		return n;
	}

	public int getIndex() { return samplingIndex; }

	/**
	 * The number of channel elements.
	 */
	public int getLimit() { return front.length + side.length + back.length + lfe.length; }

}
