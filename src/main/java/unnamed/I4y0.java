package unnamed;

/**
 * Coded node of type 0 (I4aem); its field 2, ports, is the group that link elements insert into.
 */
public class I4y0 extends GroupNode {

	public I4y0() {
		super(0, new TreeElement[] { null, null,
			new TreeElementArray(new TreeElement[0]), new TreeElementArray(new TreeElement[0]),
			new TreeElementArray(new TreeElement[0]), new TreeElementArray(new TreeElement[0]), null }, 2);
	}
}
