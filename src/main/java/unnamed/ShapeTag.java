package unnamed;

/**
 * Holder of a definition whose node was coded in the WORLD context.
 */
public final class ShapeTag extends BitmapTag {

   public ShapeTag(CharacterDef owner, int defId, int inId, int outId, String name) {
      super(owner, defId, inId, outId, name);
   }
}
