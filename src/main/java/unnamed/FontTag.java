package unnamed;

/**
 * Holder of a definition that TagFactory builds for parent index 3.
 */
public final class FontTag extends BaseTag {
   private CharacterDef tag;

   public FontTag(CharacterDef owner, int defId, int inId, int outId, String name) {
      super(owner, defId, inId, outId, name);
   }

   public void load(TreeElement element) {
      this.tag = this.readDefinition((TreeNode)element);
   }

   public CharacterDef getTag() {
      return this.tag;
   }

   public void apply(TagVisitor visitor) {
   }

   public void setTag(CharacterDef definition) {
      this.tag = definition;
   }
}
