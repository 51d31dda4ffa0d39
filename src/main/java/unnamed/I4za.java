package unnamed;

/**
 * Coded node of type 17 (I4aeo).
 */
public class I4za extends TreeNode {

	public I4za() {
		super(17, new TreeElement[] { new TreeElementArray(new TreeElement[0]) });
	}
}
