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
		assertFalse(reg.refreshAll());
		PlaceholderBuffer p = reg.addPlaceholder(7);
		p.add(new AccessUnit(new byte[] {1}, 1, 40));
		assertTrue(reg.refreshAll());
		assertTrue(p.isEmpty());
		reg.put(8, new FallbackBuffer());
		reg.commit();
		assertEquals(40, p.getCurrent().timestamp);
		assertTrue(reg.refreshAll());
		reg.commit();
		assertFalse(reg.refreshAll());
		reg.remove(99);
		reg.commit();
		assertTrue(reg.refreshAll());
	}

	@Test
	void bufferRendersItsNewestUnitUntilAnotherArrives() {
		PlaceholderBuffer p = new PlaceholderBuffer();
		Drawn f = new Drawn();
		p.render(f, 3);
		p.add(new AccessUnit(new byte[0], 0, 30));
		p.add(new AccessUnit(new byte[0], 0, 40));
		p.prepare();
		p.finish();
		p.prepare();
		p.finish();
		p.render(f, 3);
		assertEquals("[40 3]", f.calls.toString());
	}
}
