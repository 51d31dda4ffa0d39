/*
 * Scene node with numbered fields, a list of bitmap children and a composition buffer. Events and
 * zoom changes recompute the amplitude field as zoom times the right-side value, fire it at the
 * scene clock time and tell the optional listener. Rendering draws the node's own layers chosen by
 * the mask and then each child. Hover state is passed down only while the flags trigger is set,
 * and the clip container is chosen from clipping children.
 */
package unnamed;

import java.util.Enumeration;
import java.util.NoSuchElementException;
import java.util.Vector;

public final class CompositeNode extends ContainerTag implements Interactive, Renderable, ComponentTag {
	public final Port topBoundary = new Port(this, -1, 0, -1, null);
	public final Port bottomBoundary = new Port(this, -1, 1, -1, null);
	public final Port children = new Port(this, 0, 2, 0, null);
	public final FrameList items = new FrameList(this, 1, 3, 1, null);
	public final Counter leftSide = new Counter(this, 2, 4, 2, null);
	public final Counter rightSide = new Counter(this, 3, 5, 3, null);
	public final Trigger flags = new Trigger(this, 4, 6, 4, null);
	public final Slot zoom = new Slot(this, 5, 7, 5, null, -1f);
	public final PointSlot offset = new PointSlot(this, 6, 8, 6, 
			null, new FloatPoint(1f, 1f));
	public final Label minLimit = new Label(this, 7, 9, 7, null);
	public final Label maxLimit = new Label(this, 8, 10, 8, null);
	public final Counter mirror = new Counter(this, 9, 11, 9, null);
	/**
	 * Written only by handleEvent and setZoom, as zoom times rightSide.
	 */
	public final Counter amplitude = new Counter(this, -1, -1, 10, null);
	private Object data;
	private CompositeCallback callback;
	private CompositeListener listener;

	
	public void reset() {
		applyState(false);
		notifyListener();
	}

	/**
	 * Always reports the event as handled. Type 6 tells the parent first and then refreshes
	 * amplitude; for example, zoom 0.5 and a right side of 4 give 2. Types 0 to 2 also call the
	 * parent's childActivated.
	 */
	public boolean handleEvent(int time, Event event) {
		switch(event.getType()) {
		case 6:
			if (this.parent != null) this.parent.childChanged(this);

			amplitude.setValue(zoom.getValue() * rightSide.getValue());
			amplitude.fire(time, null);
			
			notifyListener();
			break;
		case 7:
			notifyListener();
			break;
		}
		if (this.parent != null
				&& event.getType() >= 0
				&& event.getType() <= 2)
			this.parent.childActivated(this);
		return true;
	}
	public Enumeration getChildren() {
		return children.getValues().elements();
	}

	public Object getData() {
		return data;
	}

	public Vector getChildList() {
		return items.getValues();
	}

	/**
	 * An index that cannot be read, signalled by either exception, counts as no selection.
	 */
	public boolean hasSelection() {
		int i = -1;
		try {
			i = getSelectedIndex();
		} catch (ArrayIndexOutOfBoundsException e) {
		} catch (NoSuchElementException e) {}
		return i >= 0;
	}

	public void insertChild(int side, int index, BaseTag tag) {
		tag.setParentPort(this.children);
		// The cast throws ClassCastException for a tag that is not a BitmapTag, and by then the
		// tag's parent port has already been set.
		children.insert(side, index, (BitmapTag)tag);
	}

	public boolean isEmpty() {
		CompositionBuffer buffer = getBuffer();
		// A node without a buffer counts as empty.
		if (buffer == null) {
			return true;
		} else {
			return buffer.isEmpty();
		}
	}

	private void notifyListener() {
		if (listener != null)
			listener.compositeChanged(this);
	}

	/**
	 * Sets the flags trigger and fires it at the current scene time; reset clears it and setZoom
	 * sets it.
	 */
	private void applyState(boolean required) {
		int time = SceneClock.now();
		flags.set(required);
		flags.fire(time, null);
	}
	
	public void setData(Object data) {
		this.data = data;
	}

	public void setListener(CompositeListener listener) {
		this.listener = listener;
	}

	public void setCallback(CompositeCallback callback) {
		this.callback = callback;
	}

	/* Zoom */
	public void setZoom(float f) {
		int time = SceneClock.now();

		// zoom past 1.0 only in a direction whose limit flag allows it
		if ((maxLimit.getValues()[0] != 0 || !(f < 1.0))
				&& (minLimit.getValues()[0] != 0 || !(f > 1.0))) {
			// With both limit values 0, only f = 1.0 is stored; f = 0.5 needs a nonzero max limit
			// and f = 2 needs a nonzero min limit. NaN fails both comparisons and so is always
			// stored.
			zoom.setValue(f);
			zoom.fire(time, null);
		}

		// This runs whether or not the limit check stored f. Amplitude is computed from the
		// stored zoom, so a rejected f leaves it at zoom times the right-side value.
		applyState(true);
		amplitude.setValue(zoom.getValue() * rightSide.getValue());
		amplitude.fire(time, null);
		
		notifyListener();
	}

	public void render(Canvas canvas, int mask, int mode, 
			int charId, Bounds bounds, Filter filter, 
			boolean hovering, RenderContext context, long time, 
			ContainerTag container, Bounds containerBounds) {
		super.render(canvas, mask, mode, charId, 
				bounds, filter, hovering, context, time,
				container, containerBounds);

		// With mode bit 0x100 and a filter, the buffer is rendered through a filter derived for
		// this node. The selected index is -1 when there is no selection.
		if ((mode & 0x100) != 0 &&
				filter != null) {
			filter = filter.derive(this);
			int selected = -1;
			try {
				selected = getSelectedIndex();
			} catch (ArrayIndexOutOfBoundsException e) {
			} catch (NoSuchElementException e) {}
			CompositionBuffer buffer = getBuffer();
			if (buffer != null)
				buffer.render(filter, selected);
		}

		// a clipping child makes this node the clip origin for the children
		if((mode & 0x40) != 0) {
			Enumeration e = this.getChildren();
			while (e.hasMoreElements()) {
				BitmapTag tag = (BitmapTag) e.nextElement();
				CharacterDef character = tag.getTag();
				if(character instanceof ClipCharacter) {
					if(((ClipCharacter)character).isClipping()) {
						containerBounds = bounds;
						container = this;
					}
				}
			}
		}

		// Children see hovering only while the flags trigger is set, which setZoom turns on and
		// reset turns off.
		boolean childHovering = hovering && this.flags.isSet();

		// The node's own 1024 layer and then its 256 layer are drawn before any child is rendered.
		if ((mask & 0x400) != 0)
			canvas.draw(this, 1024, charId, 
					bounds, filter, hovering, 
					container, containerBounds);

		if ((mask & 0x100) != 0)
			canvas.draw(this, 256, charId,
					bounds, filter, hovering, 
					container, containerBounds);

		Enumeration e = this.getChildren();
		while (e.hasMoreElements()) {
			BitmapTag tag = (BitmapTag)e.nextElement();
			tag.render(canvas, mask, mode, charId, bounds, 
					filter, childHovering, context, time,
					container, containerBounds);
		}
	}

}
