package unnamed;

/**
 * Coded node of type 26 (I4aes).
 */
public class I4ze extends TreeNode {

	public I4ze() {
		super(26, new TreeElement[] {
			null, new TreeElementArray(new TreeElement[0]), new TreeElementArray(new TreeElement[0]), null });
	}
}
