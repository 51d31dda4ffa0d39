/*
 * Tests single node types by passing Event objects to handleEvent and reading their ports
 * afterwards. The nodes cover colour and coordinate interpolation, a trigger that applies a
 * transform, a node that runs actions, a node that passes a refresh up to its parent, and one that
 * ignores every event. holder is shared with the other runtime tests for building child entries.
 */
package unnamed;

import static org.junit.jupiter.api.Assertions.*;

import java.awt.geom.AffineTransform;
import java.util.Vector;
import org.junit.jupiter.api.Test;

class RuntimeNodeTest {

	/**
	 * Wraps a node in a BitmapTag built from null and -1 arguments so it can be inserted as a
	 * child.
	 */
	static BitmapTag holder(CharacterDef node) {
		BitmapTag tag = new BitmapTag(null, -1, -1, -1, null);
		tag.setTag(node);
		return tag;
	}

	static KeyFrame[] frames(float a, float b) {
		return new KeyFrame[] {new KeyFrame(a), new KeyFrame(b)};
	}

	@Test
	void colourInterpolatesOnEventZero() {
		I4aep n = new I4aep();
		n.colorStart.setKeyFrames(frames(0, 1));
		n.colorEnd.setColorKeys(new ColorKey[] {new ColorKey(new float[] {1, 0, 0}), new ColorKey(new float[] {0, 0, 1})});
		n.ratios.setValue(0.25f);
		assertTrue(n.handleEvent(0, new Event(0)));
		// The results are not a straight RGB mix: a quarter of the way from red to blue gives
		// yellow and halfway gives green, matching a hue moved from 0 to 240 degrees.
		assertArrayEquals(new float[] {1, 1, 0}, n.output.getColor(), 1e-6f);
		n.ratios.setValue(0.5f);
		// Event 1 does not recompute, so the earlier colour stays until event 0 is sent.
		n.handleEvent(0, new Event(1));
		assertArrayEquals(new float[] {1, 1, 0}, n.output.getColor(), 1e-6f);
		n.handleEvent(0, new Event(0));
		assertArrayEquals(new float[] {0, 1, 0}, n.output.getColor(), 1e-6f);
		// Ratios outside 0 to 1 clamp to the first or last colour.
		n.ratios.setValue(-1);
		n.handleEvent(0, new Event(0));
		assertArrayEquals(new float[] {1, 0, 0}, n.output.getColor(), 1e-6f);
		n.ratios.setValue(2);
		n.handleEvent(0, new Event(0));
		assertArrayEquals(new float[] {0, 0, 1}, n.output.getColor(), 1e-6f);
		n.colorStart.setKeyFrames(new KeyFrame[0]);
		// An empty key-frame array makes event 0 throw ArrayIndexOutOfBoundsException.
		assertThrows(ArrayIndexOutOfBoundsException.class, () -> n.handleEvent(0, new Event(0)));
	}

	@Test
	void coordinatesInterpolateOnEventZero() {
		I4aes n = new I4aes();
		n.start.setKeyFrames(frames(0, 1));
		n.end.setRows(new float[][] {{0, 0}, {10, 10}, {20, 0}, {30, 10}});
		// The four rows form two points per key frame; at ratio 0.5 row 0 is the midpoint of (0,0)
		// and (20,0), and row 1 the midpoint of (10,10) and (30,10).
		n.ratios.setValue(0.5f);
		assertTrue(n.handleEvent(0, new Event(0)));
		RowKey[] out = n.output.getRows();
		assertArrayEquals(new float[] {10, 0}, out[0].getPoint());
		assertArrayEquals(new float[] {20, 10}, out[1].getPoint());
		n.ratios.setValue(0);
		n.handleEvent(0, new Event(0));
		assertArrayEquals(new float[] {10, 10}, n.output.getRows()[1].getPoint());
		n.ratios.setValue(1);
		n.handleEvent(0, new Event(0));
		assertArrayEquals(new float[] {20, 0}, n.output.getRows()[0].getPoint());
	}

	@Test
	void triggerOutputsByItsFlagsWithTheTransformApplied() {
		I4aeq n = new I4aeq();
		n.shape.setTransform(AffineTransform.getTranslateInstance(10, 0));
		// Without upFlag the output stays unset and the transform is untouched; once it is set,
		// each event 0 or 1 adds the shape's 10-unit translation again, until overFlag is also
		// set.
		n.handleEvent(0, new Event(0));
		assertFalse(n.output.isSet());
		assertEquals(0, n.getTransform().getTranslateX());
		n.upFlag.set(true);
		n.handleEvent(0, new Event(0));
		assertTrue(n.output.isSet());
		assertEquals(10, n.getTransform().getTranslateX());
		n.handleEvent(0, new Event(1));
		assertEquals(20, n.getTransform().getTranslateX());
		n.overFlag.set(true);
		n.handleEvent(0, new Event(1));
		assertEquals(20, n.getTransform().getTranslateX());
	}

	@Test
	void firstActionRunsOnEventSixWithKeyHandlerSet() {
		I4aem n = new I4aem();
		Vector ran = new Vector();
		// Event 6 does nothing until keyHandler is set.
		n.handleEvent(0, new Event(6));
		n.keyHandler.set(true);
		assertTrue(n.handleEvent(0, new Event(6)));
		n.actions.getValues().addElement((Action)node -> ran.addElement(node));
		n.actions.getValues().addElement((Action)node -> ran.addElement("a2"));
		n.handleEvent(0, new Event(6));
		n.handleEvent(0, new Event(0));
		n.actions.getValues().insertElementAt(null, 0);
		assertTrue(n.handleEvent(0, new Event(6)));
		assertEquals(1, ran.size());
		// Only the first action runs, with the node as argument; a null first entry runs nothing,
		// event 6 still returns true, and event 0 runs no action.
		assertSame(n, ran.firstElement());
	}

	@Test
	void refreshTravelsToTheParentNode() {
		CompositeNode g = new CompositeNode(), p = new CompositeNode();
		I4aeo x = new I4aeo();
		p.insertChild(3, 0, holder(x));
		g.insertChild(3, 0, holder(p));
		assertEquals(-1, g.getSelectedIndex());
		// Event 4 on x reaches g through p, making g select p at 0; an I4aer with no parent still
		// returns true.
		assertTrue(x.handleEvent(0, new Event(4)));
		assertEquals(0, g.getSelectedIndex());
		assertTrue(new I4aer().handleEvent(0, new Event(0)));
	}

	@Test
	void ignoringNodeChangesNothing() {
		I4aen n = new I4aen();
		for (int i = 0; i < 10; i++)
			assertTrue(n.handleEvent(0, new Event(i)));
		assertFalse(n.firstPort.isSet());
		assertEquals(0, n.secondPort.getValue());
	}
}
