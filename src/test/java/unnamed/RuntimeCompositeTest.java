/*
 * Tests CompositeNode in three areas: how setZoom works against its limit flags and sets
 * amplitude, how reset and events recompute and notify a listener, and how insertChild and the
 * children Port place child holders and make the parent reselect. Holders come from
 * RuntimeNodeTest.holder, which wraps a node in a BitmapTag. The listener only counts
 * notifications in the calls field, so many assertions check that counter.
 */
package unnamed;

import static org.junit.jupiter.api.Assertions.*;
import static unnamed.RuntimeNodeTest.holder;

import java.util.NoSuchElementException;
import org.junit.jupiter.api.Test;

class RuntimeCompositeTest {
	int calls;

	/**
	 * Right side 3 makes amplitude three times zoom in these tests, sign included: zoom -1 gives
	 * -3, 2 gives 6, 1 gives 3.
	 */
	CompositeNode node() {
		CompositeNode n = new CompositeNode();
		n.rightSide.setValue(3);
		n.setListener(c -> calls++);
		return n;
	}

	@Test
	void zoomFollowsTheLimitFlags() {
		CompositeNode n = node();
		// With no minimum limit values, a zoom of 2 is not kept: zoom becomes -1, flags is set and
		// the listener runs twice.
		n.setZoom(2);
		assertEquals(-1, n.zoom.getValue());
		assertTrue(n.flags.isSet());
		assertEquals(-3, n.amplitude.getValue());
		assertEquals(2, calls);
		// Once minLimit holds a value, setZoom(2) stores 2 and notifies three more times; a later
		// 0.5 leaves zoom at 2, while 1 is stored.
		n.minLimit.setValues(new int[] {1});
		n.setZoom(2);
		assertEquals(2, n.zoom.getValue());
		assertEquals(5, calls);
		n.setZoom(0.5f);
		assertEquals(2, n.zoom.getValue());
		assertEquals(6, n.amplitude.getValue());
		n.setZoom(1);
		assertEquals(1, n.zoom.getValue());
		assertEquals(3, n.amplitude.getValue());
	}

	@Test
	void resetClearsTheFlags() {
		CompositeNode n = node();
		n.flags.set(true);
		n.zoom.setValue(2);
		// reset clears flags, recomputes amplitude from zoom 2 as 6, and notifies twice.
		n.reset();
		assertFalse(n.flags.isSet());
		assertEquals(6, n.amplitude.getValue());
		assertEquals(2, calls);
	}

	@Test
	void eventsRecomputeNotifyAndActivate() {
		CompositeNode p = new CompositeNode(), c0 = new CompositeNode(), c1 = node();
		p.insertChild(3, 0, holder(c0));
		// Side 3 appends, so c1 sits at index 1 and nothing is selected yet.
		p.insertChild(3, 0, holder(c1));
		assertEquals(-1, p.getSelectedIndex());
		assertFalse(p.hasSelection());
		c1.zoom.setValue(2);
		// Event 6 recomputes amplitude from zoom 2 and notifies once; event 7 only notifies, so
		// amplitude stays 6 even with zoom 5.
		c1.handleEvent(0, new Event(6));
		assertEquals(6, c1.amplitude.getValue());
		assertEquals(1, calls);
		c1.zoom.setValue(5);
		c1.handleEvent(0, new Event(7));
		assertEquals(6, c1.amplitude.getValue());
		assertEquals(2, calls);
		assertFalse(p.hasSelection());
		// Event 1 makes the parent select this child at its index, 1.
		c1.handleEvent(0, new Event(1));
		assertEquals(1, p.getSelectedIndex());
		assertTrue(p.hasSelection());
	}

	@Test
	void insertChildLinksTheNodeAndTellsTheParent() {
		CompositeNode g = new CompositeNode(), p = new CompositeNode();
		g.insertChild(3, 0, holder(p));
		BitmapTag a = holder(new I4aen()), b = holder(new I4aen()), c = holder(new I4aen());
		p.insertChild(3, 0, a);
		p.insertChild(2, 0, b);
		// Side 3 appends a, side 2 puts b in front, and side 0 with index 1 puts c at position 1,
		// giving b, c, a; the inserts also make g select p at 0.
		p.insertChild(0, 1, c);
		assertEquals(0, g.getSelectedIndex());
		assertSame(p, a.getTag().parent);
		assertSame(a, a.getTag().holder);
		assertArrayEquals(new Object[] {b, c, a}, p.children.getValues().toArray());
		ButtonHolder button = new ButtonHolder(null, -1, -1, -1, null);
		// A ButtonHolder is rejected with ClassCastException, yet its parentPort already points at
		// the children port.
		assertThrows(ClassCastException.class, () -> p.insertChild(3, 0, button));
		assertSame(p.children, button.parentPort);
	}

	@Test
	void childListBySideAndIndex() {
		CompositeNode g = new CompositeNode(), p = new CompositeNode();
		Port port = p.children;
		// On an empty port sides 2 and 3 throw NoSuchElementException and side 0 with index 1 is
		// out of bounds.
		assertThrows(NoSuchElementException.class, () -> port.getChildAt(2, 0));
		assertThrows(NoSuchElementException.class, () -> port.getChildAt(3, 0));
		assertThrows(ArrayIndexOutOfBoundsException.class, () -> port.getChildAt(0, 1));
		BitmapTag t2 = holder(new I4aen()), t = holder(new I4aen()), t3 = holder(new I4aen());
		p.insertChild(3, 0, t2);
		p.insertChild(3, 0, t);
		p.insertChild(3, 0, t3);
		g.insertChild(3, 0, holder(p));
		// Side 2 returns the first child, side 3 the last, side 0 the one at the index, and side 1
		// returns null.
		assertSame(t2, port.getChildAt(2, 0));
		assertSame(t3, port.getChildAt(3, 0));
		assertSame(t, port.getChildAt(0, 1));
		assertNull(port.getChildAt(1, 0));
		assertEquals(-1, g.getSelectedIndex());
		// Removing a child makes the grandparent select p at 0, which inserting before p was
		// attached did not do.
		port.removeChild(t2);
		assertArrayEquals(new Object[] {t, t3}, port.getValues().toArray());
		assertEquals(0, g.getSelectedIndex());
		// selectChild replaces the child at index 0 with a new holder whose tag is an I4aeq linked
		// to p and to that holder.
		BaseTag s = port.selectChild(0, 0, new I4zc());
		assertArrayEquals(new Object[] {s, t3}, port.getValues().toArray());
		assertTrue(s.getTag() instanceof I4aeq);
		assertSame(p, s.getTag().parent);
		assertSame(s, s.getTag().holder);
		// deselectChild with side 2 puts its new holder in front of the list.
		BaseTag d = port.deselectChild(2, 0, new I4zc());
		assertArrayEquals(new Object[] {d, s, t3}, port.getValues().toArray());
	}
}
