package unnamed;

/**
 * Coded node of type 21 (I4aeq).
 */
public class I4zc extends TreeNode {

	public I4zc() {
		super(21, new TreeElement[] {
			null, null, new TreeElementArray(new TreeElement[0]), null });
	}
}
