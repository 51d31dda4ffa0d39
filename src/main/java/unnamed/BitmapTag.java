/*
 * Holds one definition: load reads it from a decoded tree node through readDefinition, which
 * resolves a USE leaf and makes this holder its holder, while setTag replaces it directly.
 */
package unnamed;

/**
 * The general holder of any definition.
 */
public class BitmapTag extends BaseTag {
   private CharacterDef tag;

   public BitmapTag(CharacterDef owner, int defIndex, int inIndex, int outIndex, String name) {
      super(owner, defIndex, inIndex, outIndex, name);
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
