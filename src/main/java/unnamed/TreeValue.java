package unnamed;

import java.util.Hashtable;

/**
 * Base for leaf values and nodes. Each value kind reads itself from the stream.
 */
public abstract class TreeValue extends TreeElement {

    /**
     * Reads a TreeValue from the stream using the value kind of the parent's mask.
     * @param r Bitstream input reader.
     * @param c coding context.
     * @param table table of the identified TreeNodes keyed by node id.
     * @param index
     * @return TreeElement.
     * @throws CodingException Thrown when reading the bitstream or for an unknown kind.
     */
    public static TreeElement createElement(
        BitStream r,
        CodingContext c,
        Hashtable table,
        TreeNode parent,
        int par,
        int index
        ) throws CodingException
    {
        TreeElement element = null;
            // The kind comes from the parent's mask at this index. Kind 8 reads a nested node with
            // par as its parent index. Kind 10 and unlisted kinds throw CodingException.
            switch(TreeCoder.getLimit(parent.getMask(), index)) {
                case 1:  element = new Kind1Value(r); break;
                case 2:  element = new Kind2Value(r); break;
                case 3:  element = new Kind3Value(r); break;
                case 5:  element = new Kind5Value(r); break;
                case 6:  element = new Kind6Value(r); break;
                case 7:  element = new Kind7Value(r); break;
                case 8:  element = TreeNode.readNode(r, c, table, parent, par); break;
                case 9:  element = new Kind9Value(r); break;
                case 10: throw new CodingException();
                case 11: element = new Kind11Value(r); break;
                case 12: element = new Kind12Value(r); break;
                case 13: element = new Kind13Value(r); break;
                case 14: element = new Kind14Value(r); break;
                case 15: element = new Kind15Value(r); break;
                default: throw new CodingException();
            }

        return element;
    }
    
    public abstract void writeBody(BitStream w);
  
    public void write(BitStream w, TreeNode parent, int par) {
        // A node takes its new parent and parent index before writing, since writeBody codes its
        // root index from that parent index.
        if(this instanceof TreeNode)
            ((TreeNode)this).setParent(parent, par);
        writeBody(w);
    }
      

}
