package unnamed;

import java.util.Hashtable;

/**
 * One element of a coded list: a leading true bit marks a LinkElement, a false bit a NodeElement.
 */
public abstract class ListElement implements TreeConstants {

	public static ListElement read(BitStream r, CodingContext c, Hashtable table) throws CodingException {
		if(r.readBoolean())
			return new LinkElement(r, c, table);
		return new NodeElement(r, c, table);
	}

	public abstract void write(BitStream w, CodingContext c, Hashtable table);
}
