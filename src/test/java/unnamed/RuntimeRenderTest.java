/*
 * Checks CompositeNode.render and I4aem.render: which pass bits draw which nodes and in what
 * order, and which container and bounds reach the Canvas. It also covers rendering through a
 * buffer and derived Filter objects. The canvas lambda logs each draw as the class name, the pass,
 * h when hovering, and the container class with +b when the container bounds are the test's own
 * Bounds object, so one string compares a whole render.
 */
package unnamed;

import static org.junit.jupiter.api.Assertions.*;
import static unnamed.RuntimeNodeTest.holder;

import java.util.Vector;
import org.junit.jupiter.api.Test;

class RuntimeRenderTest {
	Vector drawn = new Vector();
	Bounds bounds = new Bounds() {};
	Canvas canvas = (node, pass, charId, b, filter, hovering, container, containerBounds) ->
		drawn.addElement(node.getClass().getSimpleName() + ":" + pass + (hovering ? ":h" : "")
				+ (container == null ? "" : ":" + container.getClass().getSimpleName()
				+ (containerBounds == bounds ? "+b" : "")));

	/**
	 * A child that reports it clips, used to see whether its parent becomes the clip container.
	 */
	static class Clip extends CharacterDef implements ClipCharacter {
		public boolean handleEvent(int time, Event event) {
			return true;
		}

		public boolean isClipping() {
			return true;
		}
	}

	/**
	 * Logs each node it derives for, and each unit and selected index it draws; derived keeps the
	 * newest child filter so its log can be checked.
	 */
	static class Recorder implements Filter {
		Vector log = new Vector();
		Recorder derived;

		public Filter derive(CharacterDef node) {
			log.addElement(node);
			return derived = new Recorder();
		}

		public void draw(AccessUnit unit, int selected) {
			log.addElement(unit);
			log.addElement(Integer.valueOf(selected));
		}
	}

	CompositeNode parent(CharacterDef[] kids) {
		CompositeNode p = new CompositeNode();
		for (int i = 0; i < kids.length; i++)
			p.insertChild(3, 0, holder(kids[i]));
		return p;
	}

	@Test
	void passesByFlagsNodeBeforeChildrenInListOrder() {
		CompositeNode p = parent(new CharacterDef[] {new I4aen(), new I4aeo(), new I4aep(), new I4aeq(), new I4aer(), new I4aes()});
		// 0x720 is 1024 | 512 | 256 | 32: the parent draws its 1024 and 256 passes as hovering
		// before any child, then only I4aen and I4aeq draw, in list order.
		p.render(canvas, 0x720, 0, 0, null, null, true, null, 0, null, null);
		assertEquals("[CompositeNode:1024:h, CompositeNode:256:h, I4aen:32, I4aen:256, I4aeq:512]", drawn.toString());
		drawn.clear();
		p.flags.set(true);
		// With flags set, the 512 pass draws I4aeq marked as hovering.
		p.render(canvas, 0x200, 0, 0, null, null, true, null, 0, null, null);
		assertEquals("[I4aeq:512:h]", drawn.toString());
	}

	@Test
	void clippingChildMakesTheNodeTheClipOrigin() {
		CompositeNode p = parent(new CharacterDef[] {new Clip(), new I4aeq()});
		// With 0x40 in the third argument and a clipping child, the next child gets the parent as
		// container with the given bounds; without it the child gets no container.
		p.render(canvas, 0x200, 0x40, 0, bounds, null, false, null, 0, null, null);
		p.render(canvas, 0x200, 0, 0, bounds, null, false, null, 0, null, null);
		assertEquals("[I4aeq:512:CompositeNode+b, I4aeq:512]", drawn.toString());
	}

	@Test
	void containerNodeDrawsBeforeItsChildren() {
		I4aem m = new I4aem();
		m.addChild(3, 0, holder(new I4aeq()));
		// I4aem draws its own 2048 pass first, naming itself as container, then its child; without
		// 0x40 the child draws with no container.
		m.render(canvas, 2048 | 512, 64, 0, bounds, null, false, null, 0, null, null);
		m.render(canvas, 512, 0, 0, bounds, null, false, null, 0, null, null);
		assertEquals("[I4aem:2048:I4aem+b, I4aeq:512:I4aem+b, I4aeq:512]", drawn.toString());
	}

	@Test
	void bufferRendersThroughTheDerivedFilter() {
		CompositeNode c0 = new CompositeNode();
		CompositeNode p = parent(new CharacterDef[] {c0});
		PlaceholderBuffer b = new PlaceholderBuffer();
		// Attaching a buffer alone leaves the node empty; only a finished buffer holding a unit
		// makes it non-empty.
		assertTrue(p.isEmpty());
		p.setBuffer(b);
		assertTrue(p.isEmpty());
		Recorder f = new Recorder();
		// With a filter, render derives one for p, and that filter derives again for each child,
		// here only c0.
		p.render(canvas, 0, 0x100, 0, null, f, false, null, 0, null, null);
		assertArrayEquals(new Object[] {c0}, f.derived.log.toArray());
		AccessUnit u = new AccessUnit(new byte[1], 1, 0);
		b.add(u);
		b.prepare();
		b.finish();
		assertFalse(p.isEmpty());
		// Rendering without a filter leaves the logs alone; with one, the derived filter draws the
		// buffered unit with selected index -1 before deriving for c0.
		p.render(canvas, 0, 0x100, 0, null, null, false, null, 0, null, null);
		p.render(canvas, 0, 0x100, 0, null, f, false, null, 0, null, null);
		assertArrayEquals(new Object[] {u, Integer.valueOf(-1), c0}, f.derived.log.toArray());
		c0.handleEvent(0, new Event(0));
		p.render(canvas, 0, 0x100, 0, null, f, false, null, 0, null, null);
		// f.derive was called with p once for each of the three renders that had a filter, and
		// after event 0 on c0 the selected index drawn is 0.
		assertArrayEquals(new Object[] {p, p, p}, f.log.toArray());
		assertArrayEquals(new Object[] {u, Integer.valueOf(0), c0}, f.derived.log.toArray());
		// Pass mask 0 draws nothing on the canvas in any of these renders.
		assertTrue(drawn.isEmpty());
	}
}
