/*
 * Checks ElementList reading and encoding against hand-built bit streams. A spec string is coded
 * into bytes, then read into elements whose nodes register by id in a caller's Hashtable, then
 * encoded again. The tests compare bytes in hex and then walk the node tree. They show that
 * encoding folds each link into the child array of the node with its target id, and that a link
 * with no such node stays a separate element.
 */
package unnamed;

import static org.junit.jupiter.api.Assertions.*;

import java.util.Hashtable;
import org.junit.jupiter.api.Test;

class TreeListTest {

	/**
	 * Codes to two elements, as readsNodeAndLinkElements asserts: a root node with id 5 holding
	 * two port items, and a link with target 5 and mode 3.
	 */
	static final String NODE_AND_LINK = "F F 1/3 T 5/4 T  T 2/5 2/2  F 5/3 T 2/4 T T 3/5 6/3 f1 f0 f0 f1 f10 f0  T 2/4  F F T 1/5 1/1 \"go\""
		+ "  T  T 5/4 3/2 F 4/3 F T T 2/5 2/2 f0 f1 F  F";

	/** Codes a spec of T, F, value/bits, fX (a float) and "s" (a string) tokens. */
	static byte[] code(String spec) {
		BitStream w = new BitStream();
		// Tokens split on runs of spaces, so a quoted string cannot itself hold a space; "2/3",
		// for example, writes the value 2 in 3 bits.
		String[] t = spec.trim().split(" +");
		for(int i=0; i<t.length; i++) {
			if(t[i].equals("T") || t[i].equals("F"))
				w.writeBoolean(t[i].equals("T"));
			else if(t[i].startsWith("f"))
				w.writeBits(Float.floatToIntBits(Float.parseFloat(t[i].substring(1))), 32);
			else if(t[i].startsWith("\""))
				w.writeString(t[i].substring(1, t[i].length()-1));
			else
				w.writeBits(Integer.parseInt(t[i].split("/")[0]), Integer.parseInt(t[i].split("/")[1]));
		}
		w.finish();
		return w.toByteArray();
	}

	static String hex(byte[] b) {
		StringBuffer s = new StringBuffer();
		for(int i=0; i<b.length; i++)
			s.append(String.format(i == 0 ? "%02x" : " %02x", b[i] & 0xff));
		return s.toString();
	}

	static ElementList read(byte[] bytes, Hashtable table) throws Exception {
		ElementList list = new ElementList(new SceneContext(4, false), table);
		list.readElements(new ByteReader(bytes));
		return list;
	}

	static byte[] encode(ElementList list) throws Exception {
		BitStream w = new BitStream();
		list.decodeElements(w, new SceneContext(4, false), list.getTable());
		w.finish();
		return w.toByteArray();
	}

	@Test
	void readsNodeAndLinkElements() throws Exception {
		byte[] bytes = code(NODE_AND_LINK);
		assertEquals("0d 71 4b 2c 78 fe 00 00 00 00 00 00 00 00 00 00 00 fe 00 00 01 04 80 00 00 00 00 00 02 44 36 76 f0 0d"
			+ " 74 62 80 00 00 00 0f e0 00 00 00", hex(bytes));
		Hashtable table = new Hashtable();
		ListElement[] e = read(bytes, table).toArray();
		assertEquals(2, e.length);
		TreeNode root = ((NodeElement)e[0]).getNode();
		assertTrue(root instanceof I4y0);
		assertEquals(5, root.getNodeId());
		// Reading registers each node under its id in the caller's table, for the item below as
		// well as the root.
		assertSame(root, table.get(new Integer(5)));
		TreeElementArray ports = (TreeElementArray)root.getChild(2);
		assertEquals(2, ports.getCount());
		TreeNode item = (TreeNode)ports.getItem(0);
		assertTrue(item instanceof I4zc);
		assertEquals(1, item.getParentIndex());
		assertSame(item, table.get(new Integer(2)));
		TreeElementArray m = (TreeElementArray)item.getChild(2);
		assertEquals(6, m.getCount());
		assertEquals(10f, ((Kind2Value)m.getItem(4)).getValue());
		TreeNode use = (TreeNode)ports.getItem(1);
		assertTrue(use.isLeaf());
		assertEquals(2, use.getNodeId());
		assertEquals("go", ((Kind6Value)((TreeElementArray)root.getChild(5)).getItem(0)).getValue());
		assertEquals(0, ((TreeElementArray)root.getChild(3)).getCount());
		assertNull(root.getChild(0));
		LinkElement link = (LinkElement)e[1];
		assertEquals(5, link.getTargetId());
		assertEquals(3, link.getLinkMode());
		assertTrue(link.getNode() instanceof I4zb);
	}

	@Test
	void encodesWithLinksFoldedIntoTheirTargets() throws Exception {
		byte[] out = encode(read(code(NODE_AND_LINK), new Hashtable()));
		assertEquals("0d 71 6b 2c 78 fe 00 00 00 00 00 00 00 00 00 00 00 fe 00 00 01 04 80 00 00 00 00 00 02 48"
			+ " c5 00 00 00 00 1f c0 00 00 08 6c ed e0 00", hex(out));
		ElementList again = read(out, new Hashtable());
		ListElement[] e = again.toArray();
		// The link to id 5 has been folded into that node's ports, so the read-back list holds a
		// single element with three ports.
		assertEquals(1, e.length);
		TreeElementArray ports = (TreeElementArray)((NodeElement)e[0]).getNode().getChild(2);
		assertEquals(3, ports.getCount());
		assertTrue(((TreeNode)ports.getItem(1)).isLeaf());
		assertEquals(1, ((TreeNode)ports.getItem(2)).getParentIndex());
		// Encoding the read-back list gives the same bytes again, so the folded form is stable.
		assertEquals(hex(out), hex(encode(again)));
		Hashtable table = new Hashtable();
		ElementList list = read(code(NODE_AND_LINK), table);
		// a second group with id 6: the search for it passes the USE leaf in group 5's ports first
		list.addElement(new NodeElement(TreeNode.readNode(new ByteReader(code("F 1/3 T 6/4 T F F F F")),
			new SceneContext(4, false), table, null, 0)));
		list.addElement(new LinkElement(6, 0, 0, new I4zd()));
		list.addElement(new LinkElement(6, 2, 0, new I4za()));
		list.addElement(new LinkElement(6, 0, 1, new I4ze()));
		list.addElement(new LinkElement(9, 3, 0, new I4zb()));
		// The three links to 6 end up in group 6 in the order I4za, I4ze, I4zd, which is not their
		// insertion order; the link to 9 has no node with that id and stays the third element.
		e = read(encode(list), new Hashtable()).toArray();
		assertEquals(3, e.length);
		TreeElementArray group = (TreeElementArray)((NodeElement)e[1]).getNode().getChild(2);
		assertEquals(3, group.getCount());
		assertTrue(group.getItem(0) instanceof I4za);
		assertTrue(group.getItem(1) instanceof I4ze);
		assertTrue(group.getItem(2) instanceof I4zd);
		assertEquals(9, ((LinkElement)e[2]).getTargetId());
	}
}
