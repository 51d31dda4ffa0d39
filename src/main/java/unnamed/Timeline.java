/*
 * A float field that keeps all of Slot's storage and loading.
 */
package unnamed;

public class Timeline extends Slot {

	public Timeline(CharacterDef owner, int defId, int inId, int outId, String name) {
		super(owner, defId, inId, outId, name);
	}
}
