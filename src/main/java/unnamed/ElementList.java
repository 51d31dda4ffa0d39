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
		int i, targetId, mode;
		TreeNode node;
		ListElement link;
		ListElement other;
		// For each link, the first element whose node tree holds the target id receives the link's
		// node. Mode 0 inserts it at the link's position, mode 2 at the front, and any other mode
		// appends it. Links with no match stay in the list.
		for(i=0; i<elements.size(); i++) {
			link = (ListElement)elements.elementAt(i);
			if(link instanceof LinkElement) {
				node = ((LinkElement)link).getNode();
				targetId = ((LinkElement)link).getTargetId();
				for(int j=0; j<elements.size(); j++) {
					other = (ListElement)elements.elementAt(j);
					TreeNode target = null;
					if(other instanceof LinkElement)
						target = ((LinkElement)other).getNode();
					else if(other instanceof NodeElement)
						target = ((NodeElement)other).getNode();

					if(target != null) {
						target = findNode(target, targetId);
						if(target != null) {
							mode = ((LinkElement)link).getLinkMode();
							if(mode == 0) {
								((GroupNode)target).insertChild(node, ((LinkElement)link).getPosition());
								
							}
							else 
								if(mode == 2)
									((GroupNode)target).insertChild(node, 0);
							else
								((GroupNode)target).addChild(node);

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
    
    public void decodeElements(BitStream w, CodingContext c, Hashtable table) throws CodingException {
    	// Links are resolved first, so only unmatched links are written.
    	linkElements();
    	
    	int sz = elements.size();
    	int lim = sz-1;
    	for(int i=0; i<sz; i++) {
    		((ListElement)elements.elementAt(i)).write(w, c, table);
    		// The continuation bit is false only after the last element, mirroring readElements.
    		// An empty list writes nothing.
    		w.writeBoolean(i != lim);
    	}
    }
    
	/**
	 * Depth-first search that checks this node before its children. Defaults stand in for unset
	 * children, and array items are searched in order.
	 */
	private TreeNode findNode(TreeNode parent, int id) {
		if(parent.isIdentified() && parent.getNodeId() == id)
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
							child = findNode((TreeNode)refs.getItem(j), id);
							if(child != null)
								return child;
						}
				}
				else if(n instanceof TreeNode) {
					child = findNode((TreeNode)n, id);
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
