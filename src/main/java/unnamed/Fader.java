/*
 * Adds nothing to Slot; the constructor passes the owner, ids and name straight through.
 */
package unnamed;

public class Fader extends Slot {

	public Fader(CharacterDef owner, int defId, int inId, int outId, String name) {
		super(owner, defId, inId, outId, name);
	}
}
