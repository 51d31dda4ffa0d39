/*
 * A definition with ten ports. Seven are set up at declaration, and the three final ones that the
 * constructor assigns have only output indices or only a definition index. handleEvent accepts
 * every event without acting, and render adds up to two extra draws after the base rendering,
 * chosen by mask bits.
 */
package unnamed;

public final class I4aen extends CharacterDef implements Ticker {
   public final Trigger firstPort = new Trigger(this, 0, 0, 0, null);
   public final Slot secondPort = new Slot(this, 1, 1, 1, null);
   public final Counter thirdPort = new Counter(this, 2, 2, 2, null);
   public final Counter fourthPort = new Counter(this, 3, 3, 3, null);
   public final Fader fader = new Fader(this, 4, 4, 4, null);
   public final Timeline timeline = new Timeline(this, 5, 5, 5, null);
   public final Label label = new Label(this, 6, 6, 6, null);
   public final Slot slotH;
   public final Counter counter;
   public final Trigger trigger;

   public I4aen() {
      // Field initializers run before the constructor body, so these three ports are built after
      // the seven above.
      this.slotH = new Slot(this, 7, -1, -1, null);
      this.counter = new Counter(this, -1, -1, 7, null);
      this.trigger = new Trigger(this, -1, -1, 8, null);
   }

   public boolean handleEvent(int time, Event event) {
      // The switch has only a default, so every event type returns true.
      switch(event.getType()) {
      default:
         return true;
      }
   }

   /**
    * Mask bits 32 and 256 are checked separately, so with both set this draws twice, 32 first.
    */
   public void render(Canvas canvas, int mask, int mode, int charId, Bounds bounds, Filter filter, boolean hovering, RenderContext context, long time, ContainerTag container, Bounds containerBounds) {
      super.render(canvas, mask, mode, charId, bounds, filter, hovering, context, time, container, containerBounds);
      if((mask & 32) != 0) {
         canvas.draw(this, 32, charId, bounds, filter, hovering, container, containerBounds);
      }

      if((mask & 256) != 0) {
         canvas.draw(this, 256, charId, bounds, filter, hovering, container, containerBounds);
      }

   }
}
