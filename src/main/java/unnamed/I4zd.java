package unnamed;

/**
 * Coded node of type 24 (I4aer).
 */
public class I4zd extends TreeNode {

	public I4zd() {
		super(24, new TreeElement[] { new TreeElementArray(new TreeElement[0]) });
	}
}
