package unnamed;

/**
 * Holder of a definition whose node was coded in the WORLD context.
 */
public final class ShapeTag extends BaseTag {
   private CharacterDef tag;

   public ShapeTag(CharacterDef owner, int defId, int inId, int outId, String name) {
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
