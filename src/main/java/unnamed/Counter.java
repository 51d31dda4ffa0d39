/*
 * Adds nothing to Slot; the constructor passes every argument through.
 */
package unnamed;

public class Counter extends Slot {

	public Counter(CharacterDef owner, int defId, int inId, int outId, String name) {
		super(owner, defId, inId, outId, name);
	}
}
