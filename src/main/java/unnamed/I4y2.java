/*
 * Supplies the default values of node type 3.
 */
package unnamed;

/**
 * Coded node of type 3 (I4aen).
 */
public class I4y2 extends TreeNode {

	public I4y2() {
		// Field 0 is a false flag, fields 1 to 5 and 7 are zero floats, 6 is an empty array, and 8
		// and 9 are unset.
		super(3, new TreeElement[] { new Kind1Value(false),
			new Kind2Value(0f), new Kind2Value(0f), new Kind2Value(0f), new Kind2Value(0f), new Kind2Value(0f),
			new TreeElementArray(new TreeElement[0]), new Kind2Value(0f), null, null });
	}
}
