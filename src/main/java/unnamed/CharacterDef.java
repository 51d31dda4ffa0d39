/*
 * Base of runtime scene nodes: loadChildren gives each decoded child to the field at the same
 * index, a changed field becomes an event or a holder refresh, and applied transforms build up in
 * one matrix.
 */
package unnamed;

import java.awt.geom.AffineTransform;
import java.util.Vector;

/**
 * Runtime scene node. Its fields are kept in construction order, which is their field number in
 * a decoded node.
 */
public abstract class CharacterDef {
	protected BaseTag holder;
	protected ContainerTag parent;
	Vector fields = new Vector();
	private AffineTransform transform = new AffineTransform();

	public abstract boolean handleEvent(int time, Event event);

	public void render(Canvas canvas, int mask, int mode, int charId, Bounds bounds, Filter filter,
			boolean hovering, RenderContext context, long time, ContainerTag container, Bounds containerBounds) {
	}

	/**
	 * A field with an input id raises an event with that id; otherwise the change goes to the
	 * holder, or is dropped without one.
	 */
	public void fieldChanged(int time, NodeField field) {
		if (field.inId >= 0)
			handleEvent(time, new Event(field.inId));
		else if (holder != null)
			holder.refresh();
	}

	protected void applyTransform(AffineTransform t) {
		transform.concatenate(t);
	}

	public AffineTransform getTransform() {
		return transform;
	}

	protected void runAction(Action a) {
		a.run(this);
	}

	public void loadChildren(TreeElement[] children) {
		// Null children are skipped, and children past the field count are ignored.
		for (int i = 0; i < children.length && i < fields.size(); i++) {
			if (children[i] != null)
				((NodeField)fields.elementAt(i)).load(children[i]);
		}
	}
}
