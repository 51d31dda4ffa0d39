package unnamed;

/**
 * Holder of a definition that TagFactory builds for parent index 3.
 */
public final class FontTag extends BitmapTag {

   public FontTag(CharacterDef owner, int defId, int inId, int outId, String name) {
      super(owner, defId, inId, outId, name);
   }
}
