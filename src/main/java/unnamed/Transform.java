/*
 * Holds an affine transform field that starts as identity and is replaced by a caller or by load.
 */
package unnamed;

import java.awt.geom.AffineTransform;

/** An affine transform field, coded as m00 m10 m01 m11 m02 m12. */
public class Transform extends NodeField {
	private AffineTransform transform = new AffineTransform();

	public Transform(CharacterDef owner, int defId, int inId, int outId, String name) {
		super(owner, defId, inId, outId, name);
	}

	public AffineTransform getTransform() {
		return transform;
	}

	public void setTransform(AffineTransform transform) {
		this.transform = transform;
	}

	public void load(TreeElement e) {
		TreeElementArray array = (TreeElementArray)e;
		// An empty array keeps the current transform, so an uncoded field stays identity.
		if (array.getCount() == 0)
			return;
		float[] m = new float[6];
		for (int i = 0; i < 6; i++)
			m[i] = ((Kind2Value)array.getItem(i)).getValue();
		// AffineTransform's float-array constructor reads the same six-value order, so the array
		// passes straight through.
		transform = new AffineTransform(m);
	}
}
