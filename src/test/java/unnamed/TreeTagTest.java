/*
 * Builds tags from read tree nodes with TagFactory.createTag and checks the results. The tests
 * cover which tag class wraps a node, that port items point back to their parent definition, and
 * which fields receive the coded values.
 */
package unnamed;

import static org.junit.jupiter.api.Assertions.*;

import java.util.Hashtable;
import java.util.Vector;
import org.junit.jupiter.api.Test;

class TreeTagTest {

	static TreeNode root(String spec) throws Exception {
		return TreeNode.readNode(new ByteReader(TreeListTest.code(spec)), new SceneContext(4, false), new Hashtable(), null, 0);
	}

	@Test
	void buildsTheRootDefinitionWithItsPortItemsLinked() throws Exception {
		ListElement[] e = TreeListTest.read(TreeListTest.code(TreeListTest.NODE_AND_LINK), new Hashtable()).toArray();
		BaseTag tag = TagFactory.createTag(((NodeElement)e[0]).getNode());
		assertTrue(tag instanceof ShapeTag);
		I4aem node = (I4aem)tag.getTag();
		assertSame(tag, node.holder);
		Vector ports = node.ports.getValues();
		assertEquals(2, ports.size());
		for(int i=0; i<2; i++) {
			I4aeq item = (I4aeq)((BitmapTag)ports.elementAt(i)).getTag();
			assertEquals(10, item.shape.getTransform().getTranslateX());
			assertSame(node, item.parent);
		}
		assertEquals("go", ((Kind6Value)node.actions.getValues().elementAt(0)).getValue());
		assertTrue(node.shape.getTransform().isIdentity());
		// The type-3 node's three floats, 1.5, 4 and 9, land in secondPort, thirdPort and slotH,
		// while fourthPort stays at 0 and trigger stays unset.
		I4aen other = (I4aen)TagFactory.createTag(root(TreeNodeTest.TYPE_3_NODE)).getTag();
		assertTrue(other.firstPort.isSet());
		assertEquals(1.5f, other.secondPort.getValue());
		assertEquals(4f, other.thirdPort.getValue());
		assertEquals(0f, other.fourthPort.getValue());
		assertArrayEquals(new int[] { 3, 0 }, other.label.getValues());
		assertEquals(9f, other.slotH.getValue());
		assertFalse(other.trigger.isSet());
	}

	@Test
	void theParentIndexPicksTheHolder() throws Exception {
		// The same node gets a different holder for each parent index set below: 1 gives a
		// BitmapTag, 3 a FontTag, 27 a ClassCastException, and 30 or 2 no tag at all.
		TreeNode node = root("F 4/3 F T T 2/5 2/2 f0 f1 F");
		node.setParent(null, 1);
		BaseTag tag = TagFactory.createTag(node);
		assertEquals(BitmapTag.class, tag.getClass());
		assertEquals(1f, ((I4aep)tag.getTag()).colorStart.getKeyFrames()[1].getRatio());
		node.setParent(null, 3);
		assertTrue(TagFactory.createTag(node) instanceof FontTag);
		node.setParent(null, 27);
		assertThrows(ClassCastException.class, () -> TagFactory.createTag(node));
		node.setParent(null, 30);
		assertNull(TagFactory.createTag(node));
		node.setParent(null, 2);
		assertNull(TagFactory.createTag(node));
	}
}
