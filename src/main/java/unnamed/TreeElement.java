package unnamed;

import java.util.Hashtable;

public abstract class TreeElement {

    /**
     * Reads a TreeElement from the stream.
     * @param r Bitstream input reader.
     * @param c coding context.
     * @param table table of the identified TreeNodes keyed by node id.
     * @param parent
     * @param par
     * @param index
     * @return TreeElement.
     * @throws CodingException Thrown when reading the bitstream.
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
        // Escape indexes hold a single value or node. Every other index holds an array of
        // elements.
        if(TreeCoder.isEscape(parent.getMask(), index))
            return TreeValue.createElement(r,c,table,parent,par,index);

        return new TreeElementArray(r,c,table,parent,par,index);
    }

    public abstract void write(BitStream w, TreeNode parent, int par);
  
}
