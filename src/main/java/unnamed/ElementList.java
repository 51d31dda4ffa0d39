package unnamed;

import java.util.Hashtable;
import java.util.Vector;

/**
 * Holds the elements of one coded list. Link elements are folded into the nodes they target before
 * the list is written.
 */
public class ElementList {
	
	private Vector elements = new Vector();
	private long offset;
	private CodingContext context;
	private Hashtable table;
	
	public ElementList() {
		super();
	}
	
	public ElementList(ListElement element) {
		addElement(element);
	}
	
	public ElementList(CodingContext context, Hashtable table) {
		this.context = context;
		this.table = table;
	}
	
	public void addElement(ListElement element) {
		elements.addElement(element);
	}

	/**
	 * Attaches every linked node to the node whose id it targets and
	 * removes the link element from the list.
	 */
	private void linkElements() {
		int i, index, lim;
		TreeNode nodes1;
		ListElement item1;
		ListElement item2;
		// For each link, the first element whose node tree holds the target id receives the link's
		// node. Mode 0 inserts it at the link's position, mode 2 at the front, and any other mode
		// appends it. Links with no match stay in the list.
		for(i=0; i<elements.size(); i++) {
			item1 = (ListElement)elements.elementAt(i);
			if(item1 instanceof LinkElement) {
				nodes1 = ((LinkElement)item1).getNode();
				index = ((LinkElement)item1).getTargetId();
				for(int j=0; j<elements.size(); j++) {
					item2 = (ListElement)elements.elementAt(j);
					TreeNode nodes2 = null;
					if(item2 instanceof LinkElement)
						nodes2 = ((LinkElement)item2).getNode();
					else if(item2 instanceof NodeElement)
						nodes2 = ((NodeElement)item2).getNode();

					if(nodes2 != null) {
						nodes2 = findNode(nodes2, index);
						if(nodes2 != null) {
							lim = ((LinkElement)item1).getLinkMode();
							if(lim == 0) {
								index = ((LinkElement)item1).getPosition();
								((GroupNode)nodes2).insertChild(nodes1, index);
								
							}
							else 
								if(lim == 2)
									((GroupNode)nodes2).insertChild(nodes1, 0);
							else
								((GroupNode)nodes2).addChild(nodes1);

							// Stepping i back keeps the element that slides into slot i from being
							// skipped.
							elements.removeElementAt(i);
							i--;
							break;
						}
					}
				}
			}
		}
	}
	
    public void readElements(BitStream r) throws CodingException {
    	elements.removeAllElements();
    	
    	// At least one element is always read. A true bit after an element means another follows.
    	// A read past the end of the bits is a coding error.
    	try {
    	do {
    		elements.addElement(ListElement.read(r, context, table));
    	} while(r.readBoolean());
    	} catch(ArrayIndexOutOfBoundsException e) {
    		throw new CodingException();
    	}
    }
    
    public void decodeElements(BitStream r, CodingContext c, Hashtable table) throws CodingException {
    	// Links are resolved first, so only unmatched links are written.
    	linkElements();
    	
    	int sz = elements.size();
    	int lim = sz-1;
    	for(int i=0; i<sz; i++) {
    		((ListElement)elements.elementAt(i)).write(r, c, table);
    		// The continuation bit is false only after the last element, mirroring readElements.
    		// An empty list writes nothing.
    		r.writeBoolean(i != lim);
    	}
    }
    
	/**
	 * Depth-first search that checks this node before its children. Defaults stand in for unset
	 * children, and array items are searched in order.
	 */
	private TreeNode findNode(TreeNode parent, int index) {
		if(parent.isIdentified() && parent.getNodeId() == index)
			return parent;
		else {
			TreeNode child = null;
			int kids = parent.isLeaf() ? 0 : TreeCoder.getTableSize(parent.getMask());
			for(int i=0; i<kids; i++) {
				TreeElement n = parent.getChild(i);
				if(n instanceof TreeElementArray) {
					TreeElementArray refs = (TreeElementArray)n;
					int lim = refs.getCount();
					for(int j=0; j<lim; j++)
						if(refs.getItem(j) instanceof TreeNode) {
							child = findNode((TreeNode)refs.getItem(j), index);
							if(child != null)
								return child;
						}
				}
				else if(n instanceof TreeNode) {
					child = findNode((TreeNode)n, index);
					if(child != null)
						return child;
				}
			}
		}
		return null;
	}
	
	public ListElement[] toArray() {
		ListElement[] result = new ListElement[elements.size()];
		elements.copyInto(result);
		return result;
	}

	/**
	 * Gets the offset
	 * @return Returns a long
	 */
	public final long getOffset() {
		return offset;
	}
	/**
	 * Gets the table
	 * @return Returns a Hashtable of TreeNode objects keyed by the node number.
	 */
	public Hashtable getTable() {
		return table;
	}
	/**
	 * Sets the offset
	 * @param offset The offset to set
	 */
	public final void setOffset(long offset) {
		this.offset = offset;
	}
}
