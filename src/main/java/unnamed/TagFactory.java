/*
 * Builds tag objects from tree nodes. createTag chooses a BaseTag wrapper by the node's parent
 * index, then has it load the node. readTag chooses a CharacterDef subclass by the node's mask,
 * creates it through reflection, and passes it the node's children. Failures are swallowed. An
 * unknown type, or a class that cannot be found, created or cast, gives null. An error while
 * loading children still returns the partly loaded definition.
 */
package unnamed;

public class TagFactory {
   private static CharacterDef createInstance(int type) {
      Class tagClass = null;

      try {
         // Types not listed leave tagClass null. Names without the unnamed. prefix are looked up
         // exactly as written.
         switch(type) {
         case 0:
            tagClass = Class.forName("unnamed.I4aem");
            break;
         case 2:
            tagClass = Class.forName("I4ac8");
            break;
         case 3:
            tagClass = Class.forName("unnamed.I4aen");
            break;
         case 4:
            tagClass = Class.forName("I4ac2");
            break;
         case 8:
            tagClass = Class.forName("I4acz");
            break;
         case 11:
            tagClass = Class.forName("I4i5");
            break;
         case 13:
            tagClass = Class.forName("I4abh");
            break;
         case 15:
            tagClass = Class.forName("I4abj");
            break;
         case 17:
            tagClass = Class.forName("unnamed.I4aeo");
            break;
         case 18:
            tagClass = Class.forName("unnamed.I4aep");
            break;
         case 21:
            tagClass = Class.forName("unnamed.I4aeq");
            break;
         case 24:
            tagClass = Class.forName("unnamed.I4aer");
            break;
         case 26:
            tagClass = Class.forName("unnamed.I4aes");
            break;
         case 27:
            tagClass = Class.forName("I4abk");
            break;
         case 31:
            tagClass = Class.forName("I4aet");
            break;
         case 43:
            tagClass = Class.forName("I4aea");
            break;
         case 45:
            tagClass = Class.forName("I4aeu");
            break;
         case 46:
            tagClass = Class.forName("I4ac5");
            break;
         case 48:
            tagClass = Class.forName("I4abl");
            break;
         case 50:
            tagClass = Class.forName("I4abm");
            break;
         case 51:
            tagClass = Class.forName("I4aex");
            break;
         case 53:
            tagClass = Class.forName("I4aew");
            break;
         case 56:
            tagClass = Class.forName("I4ack");
            break;
         case 59:
            tagClass = Class.forName("I4aci");
            break;
         case 60:
            tagClass = Class.forName("I4ac6");
            break;
         case 64:
            tagClass = Class.forName("I4ae2");
            break;
         case 66:
            tagClass = Class.forName("I4s1");
            break;
         case 68:
            tagClass = Class.forName("I4ae3");
            break;
         case 71:
            tagClass = Class.forName("I4abn");
            break;
         case 73:
            tagClass = Class.forName("I4ae4");
            break;
         case 74:
            tagClass = Class.forName("I4ae5");
            break;
         case 77:
            tagClass = Class.forName("I4abo");
            break;
         case 78:
            tagClass = Class.forName("I4ae6");
            break;
         case 80:
            tagClass = Class.forName("I4ac7");
            break;
         case 82:
            tagClass = Class.forName("I4ac3");
            break;
         case 86:
            tagClass = Class.forName("I4ae8");
            break;
         case 88:
            tagClass = Class.forName("I4abp");
            break;
         case 89:
            tagClass = Class.forName("I4ae9");
            break;
         case 90:
            tagClass = Class.forName("I4acl");
            break;
         case 91:
            tagClass = Class.forName("I4afa");
            break;
         case 92:
            tagClass = Class.forName("I4afb");
            break;
         case 94:
            tagClass = Class.forName("I4afc");
            break;
         case 95:
            tagClass = Class.forName("I4afd");
            break;
         case 99:
            tagClass = Class.forName("I4afe");
            break;
         case 110:
            tagClass = Class.forName("I4ac4");
            break;
         case 112:
            tagClass = Class.forName("I4th");
            break;
         case 113:
            tagClass = Class.forName("I4ada");
            break;
         case 114:
            tagClass = Class.forName("I4ae7");
            break;
         case 115:
            tagClass = Class.forName("I4aey");
            break;
         case 116:
            tagClass = Class.forName("I4aez");
            break;
         case 118:
            tagClass = Class.forName("I4ae0");
            break;
         case 119:
            tagClass = Class.forName("I4ae1");
         }
      } catch (Exception e) {
      }

      CharacterDef instance = null;
      if(tagClass != null) {
         try {
            // Needs an accessible no-argument constructor; the catch also covers a failed cast to
            // CharacterDef.
            instance = (CharacterDef)tagClass.newInstance();
         } catch (Exception e) {
         }
      }

      return instance;
   }

   public static CharacterDef readTag(TreeNode node) {
      CharacterDef definition = createInstance(node.getMask());

      try {
         if(definition != null) {
            // The mask sets both the class and the number of children read. Example: mask 3 gives
            // an I4aen with getTableSize(3) children.
            int count = TreeCoder.getTableSize(node.getMask());
            TreeElement[] children = new TreeElement[count];

            for(int i = 0; i < count; ++i) {
               children[i] = node.getChild(i);
            }

            definition.loadChildren(children);
         }
      } catch (Exception e) {
      }

      return definition;
   }

   private static BaseTag skipRecord(TreeNode node) {
      // Runs the same reads as a normal record and discards every result, so createTag yields null
      // for parent index 30.
      node.getMask();
      readTag(node);
      node.isLeaf();
      node.hasId();
      node.getNodeIndex();
      return null;
   }

   public static BaseTag createTag(TreeNode node) {
      BaseTag tag = null;
      switch(node.getParentIndex()) {
      case TreeConstants.WORLD:
         // The wrappers start with no owner and -1 indices, and load fills in the definition
         // afterwards.
         tag = new ShapeTag(null, -1, -1, -1, null);
         break;
      case TreeConstants.CHILDREN:
         tag = new BitmapTag(null, -1, -1, -1, null);
         break;
      case 3:
         tag = new FontTag(null, -1, -1, -1, null);
         break;
      case 27:
         tag = new ButtonHolder(null, -1, -1, -1, null);
         break;
      case 30:
         return skipRecord(node);
      default:
         break;
      }

      // Parent indices not listed return null without touching the node.
      if(tag != null) {
         tag.load(node);
      }

      return tag;
   }
}
