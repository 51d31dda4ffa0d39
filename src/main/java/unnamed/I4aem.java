/*
 * A container node whose children live in the ports port. handleEvent runs the first queued action
 * for event type 6 when keyHandler is set, and returns true for every event. addChild points each
 * child at ports and inserts it there. render draws this node, then passes the same arguments to
 * every child in order, swapping in this node as the container when mode bit 64 is set.
 */
package unnamed;

import java.util.Enumeration;

public final class I4aem extends ContainerTag implements Interactive, Renderable, Visitor {
    public final Port inPort = new Port(this, -1, 0, -1, null);
    public final Port outPort = new Port(this, -1, 1, -1, null);
    public final Port ports = new Port(this, 0, 2, 0, null);
    public final Transform shape = new Transform(this, 1, 3, 1, null);
    public final ColorTransform blend = new ColorTransform(this, 2, 4, 2, null);
    public final FrameList actions = new FrameList(this, 3, 5, 3, null);
    public final Trigger keyHandler = new Trigger(this, -1, 6, -1, null);

    /**
     * Runs only the first action in the list. A null first item or an empty list is skipped.
     */
    public void executeFirstAction() {
        if(this.actions.getValues().isEmpty())
            return;
        Action action = (Action) this.actions.getValues().firstElement();
        if(action != null) {
            this.runAction(action);
        }
    }

    public void onStart() {
    }

    public boolean handleEvent(int time, Event event) {
        switch (event.getType()) {
            // Case 6 falls through to default, so it also returns true.
            case 6:
                if(this.keyHandler.isSet()) {
                    this.executeFirstAction();
                }
            default:
                return true;
        }
    }

    public Enumeration getChildren() {
        // Children are the values of ports, so getChildren and addChild share that one list.
        return this.ports.getValues().elements();
    }

    public void addChild(int side, int index, BaseTag child) {
        // The parent port is set before the cast below, so a child that is not a BitmapTag gets
        // its parent set and then throws ClassCastException.
        child.setParentPort(this.ports);
        this.ports.insert(side, index, (BitmapTag) child);
    }

    public boolean isActive() {
        return true;
    }

    public void prepare() {
    }

    public void release() {
    }

    public void setBounds(float minX, float minY, float maxX, float maxY) {
    }

    /**
     * Mode bit 64 makes this node, with its own bounds, the container handed to its children. Mask
     * bit 2048 draws this node before any child, and children then render in list order.
     */
    public void render(Canvas canvas, int mask, int mode, int charId, Bounds bounds, Filter filter,
                       boolean hovering, RenderContext context, long time,
                       ContainerTag container, Bounds containerBounds) {
        super.render(canvas, mask, mode, charId, bounds, filter, hovering,
                context, time, container, containerBounds);

        if((mode & 64) != 0) {
            // Reassigns only the local parameters, so the swap affects the draw call and the
            // children but not the caller.
            containerBounds = bounds;
            container = this;
        }

        if((mask & 2048) != 0) {
            canvas.draw(this, 2048, charId, bounds, filter,
                    hovering, container, containerBounds);
        }

        Enumeration children = this.getChildren();
        while(children.hasMoreElements()) {
            BaseTag child = (BaseTag) children.nextElement();
            // Every child gets the same mask, mode and bounds as this node; only the container
            // pair may have changed.
            child.render(canvas, mask, mode, charId, bounds,
                    filter, hovering, context, time, container, containerBounds);
        }
    }
}
