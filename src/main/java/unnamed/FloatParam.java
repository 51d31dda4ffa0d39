/*
 * Holds key frames that load rebuilds from a coded array, and getKeyFrames returns the stored
 * array itself.
 */
package unnamed;

/** The key frame ratios of an interpolator. */
public class FloatParam extends NodeField {
	/**
	 * Starts empty rather than null, so a read before load finds no frames.
	 */
	private KeyFrame[] frames = new KeyFrame[0];

	public FloatParam(CharacterDef owner, int defId, int inId, int outId, String name) {
		super(owner, defId, inId, outId, name);
	}

	public KeyFrame[] getKeyFrames() {
		return frames;
	}

	public void setKeyFrames(KeyFrame[] frames) {
		this.frames = frames;
	}

	/**
	 * Each Kind2Value float becomes one KeyFrame, and an empty array clears the frames.
	 */
	public void load(TreeElement e) {
		TreeElementArray array = (TreeElementArray)e;
		frames = new KeyFrame[array.getCount()];
		for (int i = 0; i < frames.length; i++)
			frames[i] = new KeyFrame(((Kind2Value)array.getItem(i)).getValue());
	}
}
