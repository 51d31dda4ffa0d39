/*
 * Checks how IntKeyedRegistry.refreshAll answers around commits: true after a placeholder gains
 * units, after a commit following a put, and after a commit following removal of an absent key;
 * false on an empty registry and after a commit with nothing new before it.
 */
package unnamed;

import static org.junit.jupiter.api.Assertions.*;

import java.util.Vector;
import org.junit.jupiter.api.Test;

public class StreamRegistryTest {

	static class Drawn implements Filter {
		Vector calls = new Vector();
		public Filter derive(CharacterDef node) { return this; }
		public void draw(AccessUnit unit, int selected) { calls.add(unit.timestamp + " " + selected); }
	}

	@Test
	void commitCountsChangesSeenByRefresh() {
		IntKeyedRegistry reg = new IntKeyedRegistry();
		Drawn f = new Drawn();
		assertFalse(reg.refreshAll());
		PlaceholderBuffer p = reg.addPlaceholder(7);
		p.add(new AccessUnit(new byte[] {1}, 1, 30));
		p.add(new AccessUnit(new byte[] {1}, 1, 40));
		assertTrue(reg.refreshAll());
		p.render(f, 3);
		reg.put(8, new FallbackBuffer());
		reg.commit();
		assertTrue(reg.refreshAll());
		reg.commit();
		p.render(f, 3);
		// Only the second render drew anything, and it drew the later unit, at time 40.
		assertEquals("[40 3]", f.calls.toString());
		assertFalse(reg.refreshAll());
		reg.remove(99);
		reg.commit();
		assertTrue(reg.refreshAll());
		reg.commit();
		reg.commit();
		assertFalse(reg.refreshAll());
	}
}
