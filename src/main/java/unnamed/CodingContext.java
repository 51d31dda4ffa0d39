package unnamed;

/**
 * How a coded tree is laid out: the width of node ids and whether nodes carry names.
 */
public class CodingContext {
	public int idBits;
	public boolean hasNames;

	public CodingContext(int idBits, boolean hasNames) {
		this.idBits = idBits;
		this.hasNames = hasNames;
	}
}
