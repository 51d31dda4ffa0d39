/*
 * For event 0 while upFlag is set, or event 1 while overFlag is clear, applies the shape's
 * transform and then sets and fires output. Every event returns true, and render adds one draw for
 * mask bit 512.
 */
package unnamed;

public final class I4aeq extends CharacterDef implements Interactive, Renderable {
   public final Trigger upFlag = new Trigger(this, -1, 0, -1, null);
   public final Trigger overFlag = new Trigger(this, -1, 1, -1, null);
   public final Transform shape = new Transform(this, 0, 2, 0, null);
   public final Trigger output = new Trigger(this, -1, -1, 1, null);

   public boolean handleEvent(int time, Event event) {
      switch(event.getType()) {
      case 0:
         if(this.upFlag.isSet()) {
            this.applyTransform(this.shape.getTransform());
            this.dispatch(time);
         }
         break;
      case 1:
         if(!this.overFlag.isSet()) {
            this.applyTransform(this.shape.getTransform());
            this.dispatch(time);
         }
      }

      return true;
   }

   private void dispatch(int time) {
      // Sets the flag before firing, so receivers of the fire see it true.
      this.output.set(true);
      this.output.fire(time, null);
   }

   /**
    * Mask bit 512 draws this node after the base rendering.
    */
   public void render(Canvas canvas, int mask, int mode, int charId, Bounds bounds, Filter filter, boolean hovering, RenderContext context, long time, ContainerTag container, Bounds containerBounds) {
      super.render(canvas, mask, mode, charId, bounds, filter, hovering, context, time, container, containerBounds);
      if((mask & 512) != 0) {
         canvas.draw(this, 512, charId, bounds, filter, hovering, container, containerBounds);
      }

   }
}
