package unnamed;

/**
 * Coded node of type 18 (I4aep).
 */
public class I4zb extends TreeNode {

	public I4zb() {
		super(18, new TreeElement[] {
			null, new TreeElementArray(new TreeElement[0]), new TreeElementArray(new TreeElement[0]), null });
	}
}
