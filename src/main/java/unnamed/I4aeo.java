/*
 * Any event refreshes the attached holder, if there is one, and returns true.
 */
package unnamed;

public final class I4aeo extends CharacterDef {
   public final ColorParam actions = new ColorParam(this, 0, 0, 0, null);

   public boolean handleEvent(int time, Event event) {
      if(super.holder != null) {
         super.holder.refresh();
      }

      return true;
   }
}
