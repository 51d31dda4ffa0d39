/*
 * Reads single tree nodes from coded bits through TreeNode.readNode and writes them back. Each
 * test checks the written bytes, and that rereading the output and writing it again gives
 * identical bytes. A type code missing from the context makes both reading and writing throw
 * IllegalArgumentException.
 */
package unnamed;

import static org.junit.jupiter.api.Assertions.*;

import java.util.Hashtable;
import org.junit.jupiter.api.Test;

class TreeNodeTest {

	/**
	 * A type-3 node spec that StreamWriterTest and TreeTagTest also use.
	 */
	static final String TYPE_3_NODE = "F 2/3 T 7/4 T  T T  T f1.5  T f4  F F F  T 2/5 2/2 3/32 0/32  T f9";

	static byte[] write(TreeNode node) {
		BitStream w = new BitStream();
		node.write(w, null, 0);
		w.finish();
		return w.toByteArray();
	}

	@Test
	void readsTheListLayoutAndWritesTheNameBack() throws Exception {
		byte[] bytes = TreeListTest.code("F 4/3 T 2/3 \"C1\" F  F 0/1 1/5 1/1 f0.5  T");
		assertEquals("4a 43 31 00 01 9f 80 00 00 40", TreeListTest.hex(bytes));
		CodingContext named = new CodingContext(3, true);
		TreeNode node = TreeNode.readNode(new ByteReader(bytes), named, new Hashtable(), null, 0);
		assertTrue(node instanceof I4zb);
		assertEquals(0.5f, ((Kind2Value)((TreeElementArray)node.getChild(1)).getItem(0)).getValue());
		// The written bytes differ from the input from the fifth byte on, yet reading them back
		// and writing again reproduces them exactly.
		byte[] out = write(node);
		assertEquals("4a 43 31 00 c3 3f 00 00 00 00", TreeListTest.hex(out));
		Hashtable table = new Hashtable();
		TreeNode again = TreeNode.readNode(new ByteReader(out), named, table, null, 0);
		assertSame(again, table.get(new Integer(2)));
		assertEquals(TreeListTest.hex(out), TreeListTest.hex(write(again)));
	}

	@Test
	void aTypeWithNoCodeInItsContextIsRefused() throws Exception {
		TreeNode node = new I4zb();
		assertThrows(IllegalArgumentException.class, () -> node.write(new BitStream(), null, 27));
		// code 0 escapes to a second level, which the table lacks
		assertThrows(IllegalArgumentException.class, () -> TreeNode.readNode(
			new ByteReader(new byte[] { 0, 0 }), new SceneContext(4, false), new Hashtable(), null, 0));
	}
}
