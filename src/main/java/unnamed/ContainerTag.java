/*
 * Base of group nodes: a child's change refreshes this node's holder, and childActivated remembers
 * one child, which getSelectedIndex locates among the holders.
 */
package unnamed;

import java.util.Enumeration;

/**
 * Node with child holders, a remembered selection and an optional composition buffer.
 */
public abstract class ContainerTag extends CharacterDef {
	private CharacterDef selected;
	private CompositionBuffer buffer;

	public abstract Enumeration getChildren();

	public void childChanged(CharacterDef child) {
		if (holder != null)
			holder.refresh();
	}

	public void childActivated(CharacterDef child) {
		selected = child;
	}

	/**
	 * Compares each holder's node by identity; -1 when nothing is selected or the child is no
	 * longer held.
	 */
	public int getSelectedIndex() {
		if (selected == null)
			return -1;
		Enumeration e = getChildren();
		for (int i = 0; e.hasMoreElements(); i++) {
			if (((BaseTag)e.nextElement()).getTag() == selected)
				return i;
		}
		return -1;
	}

	public CompositionBuffer getBuffer() {
		return buffer;
	}

	public void setBuffer(CompositionBuffer buffer) {
		this.buffer = buffer;
	}
}
