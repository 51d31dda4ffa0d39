/*
 * Wraps a single definition read from a tree node, held as a ButtonDef; load and setTag cast their
 * input to ButtonDef, and getTag hands it back as a CharacterDef.
 */
package unnamed;

public final class ButtonHolder extends BaseTag {
   private ButtonDef tag;

   public ButtonHolder(CharacterDef owner, int defIndex, int inIndex, int outIndex, String name) {
      super(owner, defIndex, inIndex, outIndex, name);
   }

   public void load(TreeElement element) {
      this.tag = (ButtonDef)this.readDefinition((TreeNode)element);
   }

   public CharacterDef getTag() {
      return (CharacterDef)this.tag;
   }

   public void apply(TagVisitor visitor) {
   }

   public void setTag(CharacterDef definition) {
      this.tag = (ButtonDef)definition;
   }
}
