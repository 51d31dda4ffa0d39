/*
 * Wraps a single definition read from a tree node, held as a ComponentTag; load and setTag cast
 * their input to it, and getTag returns it as a CharacterDef.
 */
package unnamed;

public final class TagHolder extends BaseTag {
   private ComponentTag tag;

   public TagHolder(AbstractChildList childList) {
      super(childList);
   }

   public void load(TreeElement element) {
      this.tag = (ComponentTag)this.readDefinition((TreeNode)element);
   }

   public CharacterDef getTag() {
      return (CharacterDef)this.tag;
   }

   public void apply(TagVisitor visitor) {
   }

   public void setTag(CharacterDef definition) {
      this.tag = (ComponentTag)definition;
   }
}
