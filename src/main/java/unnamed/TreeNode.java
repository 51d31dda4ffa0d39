package unnamed;

import java.util.Hashtable;

/**
 * A node of the coded tree. A leaf carries one value of context.idBits bits. An inner node has one
 * child slot per table entry of its mask, and unset slots fall back to defaults.
 */
public class TreeNode extends TreeValue {

	private CodingContext context; 
	private Hashtable table;
	private TreeNode parent;
	private int parentIndex;
	private int mask;
	private boolean leaf = true;
	private int value;
	private boolean hasId;
	private int nodeId;
	private String name;
	private int count;
	private TreeElement[] defaults;
	public TreeElement[] children;

	/**
	 * Value node.
	 */
	public TreeNode(
		int value,
		CodingContext context,
		Hashtable table,
		TreeNode parent, int parentIndex) {
		// Stays a leaf. nodeId mirrors the value, but hasId stays false, so the node is not put in
		// the table.
		super();
		this.value = value;
		this.nodeId = value;
		this.context = context;
		this.table = table;
		this.parent = parent;
		this.parentIndex = parentIndex;
	}

	/**
	 * Node init with defaults, without id and without a coding context.
	 * 
	 * @param mask Mask that determines branching and the values at each level.
	 * @param defaults Array of TreeElements that this node should default to. 
	 */
	public TreeNode(int mask, TreeElement[] defaults) {
		// Without an id the node is not registered and no context is kept.
		super();
		leaf = false;
		this.mask = mask;
		hasId = false;
		this.count = TreeCoder.getTableSize(this.mask);
		children = new TreeElement[count];
		this.defaults = defaults;
	}

	/**
	 * Node init with defaults and new id.
	 */
	public TreeNode(int mask, TreeElement[] defaults, 
		int nodeId, CodingContext context, Hashtable table) {
		super();
		leaf = false;
		this.mask = mask;
		hasId = true;
		this.nodeId = nodeId;
		this.count = TreeCoder.getTableSize(this.mask);
		children = new TreeElement[count];
		this.defaults = defaults;
		this.context = context;
		// Registers this node under its id. The table reference itself is not kept, so getTable
		// returns null for nodes built here.
		table.put(new Integer(this.nodeId), this);
	}

	/**
	 * Reads a TreeNode from the bitstream. Determines the appropriate class 
	 * from the index.
	 * @param r Bitstream input reader.
	 * @param context coding context.
	 * @param table table of the identified TreeNodes keyed by node id.
	 * @return TreeNode. Falls back to a plain TreeNode if no class matches the index.
	 * @throws CodingException Thrown when reading the bitstream.
	 */
	public static TreeNode readNode(
		BitStream r, 
		CodingContext context,
		Hashtable table,
		TreeNode parent, 
		int parentIndex) throws CodingException
	{
		// A leading true bit marks a leaf value. writeBody writes the leaf flag first to match.
		Class c = null;
		
		if(r.readBoolean())
			return new TreeNode(r.readBits(context.idBits),
				context, table, parent, parentIndex);

		// The root index picks the node class. An unmatched index, or a class that fails to load
		// or instantiate, gives a plain TreeNode that uses the index as its mask and whose
		// defaults are all null.
		int id = TreeCoder.readRootIndex(r, parentIndex);
		
		try {
			switch(id) {
				case 0: c = Class.forName("unnamed.I4y0"); break;
				case 1: c = Class.forName("I4y1"); break;
				case 2: c = Class.forName("I4ei"); break;
				case 3: c = Class.forName("unnamed.I4y2"); break;
				case 4: c = Class.forName("I4y3"); break;
				case 5: c = Class.forName("I4y4"); break;
				case 6: c = Class.forName("I4y5"); break;
				case 7: c = Class.forName("I4y6"); break;
				case 8: c = Class.forName("I4ed"); break;
				case 9: c = Class.forName("I4y7"); break;
				case 11: c = Class.forName("I4y8"); break;
				case 13: c = Class.forName("I4ej"); break;
				case 15: c = Class.forName("I4y9"); break;
				case 17: c = Class.forName("unnamed.I4za"); break;
				case 18: c = Class.forName("unnamed.I4zb"); break;
				case 21: c = Class.forName("unnamed.I4zc"); break;
				case 24: c = Class.forName("unnamed.I4zd"); break;
				case 26: c = Class.forName("unnamed.I4ze"); break;
				case 27: c = Class.forName("I4zf"); break;
				case 31: c = Class.forName("I4zg"); break;
				case 43: c = Class.forName("I4wq"); break;
				case 44: c = Class.forName("I4zh"); break;
				case 45: c = Class.forName("I4zi"); break;
				case 46: c = Class.forName("I4kg"); break;
				case 48: c = Class.forName("I4zj"); break;
				case 50: c = Class.forName("I4zk"); break;
				case 51: c = Class.forName("I4zl"); break;
				case 53: c = Class.forName("I4zn"); break;
				case 55: c = Class.forName("I4zo"); break;
				case 56: c = Class.forName("I4zp"); break;
				case 57: c = Class.forName("I4zq"); break;
				case 59: c = Class.forName("I4wn"); break;
				case 60: c = Class.forName("I4eh"); break;
				case 64: c = Class.forName("I4d2"); break;
				case 66: c = Class.forName("I4zv"); break;
				case 68: c = Class.forName("I4zw"); break;
				case 71: c = Class.forName("I4zx"); break;
				case 73: c = Class.forName("I4zy"); break;
				case 74: c = Class.forName("I4zz"); break;
				case 77: c = Class.forName("I4z0"); break;
				case 78: c = Class.forName("I4z1"); break;
				case 80: c = Class.forName("I4ek"); break;
				case 82: c = Class.forName("I4eg"); break;
				case 86: c = Class.forName("I4z3"); break;
				case 87: c = Class.forName("I4z6"); break;
				case 88: c = Class.forName("I4wr"); break;
				case 89: c = Class.forName("I4z7"); break;
				case 90: c = Class.forName("I4z8"); break;
				case 91: c = Class.forName("I4z9"); break;
				case 92: c = Class.forName("I4aaa"); break;
				case 94: c = Class.forName("I4aab"); break;
				case 95: c = Class.forName("I4aac"); break;
				case 99: c = Class.forName("I4aad"); break;
				case 110: c = Class.forName("I4zr"); break;
				case 112: c = Class.forName("I4z5"); break;
				case 113: c = Class.forName("I4z4"); break;
				case 114: c = Class.forName("I4z2"); break;
				case 115: c = Class.forName("I4zm"); break;
				case 116: c = Class.forName("I4zs"); break;
				case 118: c = Class.forName("I4zt"); break;
				case 119: c = Class.forName("I4zu"); break;
			}
		}
		catch(Exception e) { c = null; }
		
		TreeNode node = null;
		
		try {
			if(c != null)
				node = (TreeNode)c.newInstance();
		}
		catch(Exception e) {}
		
		if(node == null)
			node = new TreeNode(id, new TreeElement[TreeCoder.getTableSize(id)]);
		
		// Id, children and links are read the same way whichever way the node was built.
		node.readFields(r, context, table, parent, parentIndex);

		return node;
	}

	/**
	 * Field order must match readNode and readFields: leaf flag, root index, id flag, id, name (when the
	 * context has names), then the child layout flag.
	 */
	public void writeBody(BitStream w) {
		w.writeBoolean(leaf);
		if(!leaf) {
			TreeCoder.writeRootIndex(w, parentIndex, mask);
			w.writeBoolean(hasId);
			if(hasId) 
				w.writeBits(nodeId, context.idBits); // ID
			if(hasId && context.hasNames) w.writeString(name);

			boolean sparse = true;
			w.writeBoolean(sparse);
			
			if(sparse) {
				// One presence bit is written per index that has a code. Only children that differ
				// from their default are written.
				for(int i=0; i<count; i++) {
					if((TreeCoder.hasCode(mask, i))) {
    					if(hasChanged(i)) {
							w.writeBoolean(true);
							// The child's code is passed down so the child records it as its
							// parent index.
							int par = TreeCoder.getCode(mask, i);
							children[i].write(w, this, par);
    					}
						else 
							w.writeBoolean(false);
					}
				}
			}
			else {
				for(int i=0; i<count; i++) {
					if((TreeCoder.hasCode(mask, i))) {
    					if(hasChanged(i)) {
							TreeCoder.writeValue(w, mask, 0, i);
							w.writeBoolean(false);
							int par = TreeCoder.getCode(mask, i);
							children[i].write(w, this, par);
    					}
					}
				}
				w.writeBoolean(true);
			}
		}
		else {
			w.writeBits(value, context.idBits);
		}
	}

	/**
	 * 
	 * @param i
	 * @return true if the node at the specified index is not null and not 
	 * equal to the default.
	 */
	private boolean hasChanged(int i) {
		// An unset child means the default applies, so nothing is written for it.
		if(children[i] == null)
			return false;
		return !children[i].equals(defaults[i]);
	}

	/**
	 * @return coding context.
	 */
	public CodingContext getContext() {
		return context;
	}

	/**
	 * Gets the index of this node as a child of the parent.
	 * @return
	 */
	public int getParentIndex() {
		return parentIndex;
	}

	/**
	 * Gets the child at the specified index.
	 * @param index
	 * @return Returns the child TreeElement. Returns
	 * the default if the child is null.
	 */
	public TreeElement getChild(int index) {
		if(children[index] != null)
			return children[index];
		return defaults[index];
	}

	public int getNodeId() {
		return nodeId;
	}

	/**
	 * @return int index number
	 */
	public int getNodeIndex() {
		return nodeId;
	}

	/**
	 * @return boolean
	 */
	public boolean isLeaf() {
		return leaf;
	}

	/**
	 * @return int The mask that determines branching and the values
	 * at each level for all child nodes.
	 */
	public int getMask() {
		return mask;
	}

    /**
     * Returns true if this node has an ID. Only Identified nodes are included 
     * in the table.
     * @return boolean
     */
    public boolean hasId() {
        return hasId;
    }

	/**
	 * Gets the table of the identified TreeNodes.
	 * @return Hashtable of TreeNode objects keyed by the node number.
	 */
	public Hashtable getTable() {
		return table;
	}

	/**
	 * @return Returns true if this is an identified node in
	 * the table. (Only identified nodes are in the table.) 
	 */
	public boolean isIdentified() {
		return hasId;
	}

	/**
	 * Read detailed fields of node.
	 * @param r bit reader
	 * @param context coding context.
	 * @param table table of the identified TreeNodes keyed by node id.
	 * @param parent object that owns this
	 * @param parentIndex index
	 * @throws CodingException
	 */
	public void readFields(
		BitStream r,
		CodingContext context,
		Hashtable table,
		TreeNode parent,
		int parentIndex) throws CodingException {

		// Each call overwrites the context, table and parent links, even on a node built with its
		// own.
		this.context = context;
		this.table = table;
		this.parent = parent;
		this.parentIndex = parentIndex;

		// Read if present
		this.hasId = r.readBoolean();
		if(hasId) {
			this.nodeId = r.readBits(context.idBits);
			// A later node with the same id replaces the earlier one in the table.
			this.table.put(new Integer(this.nodeId), this);
			if(this.context.hasNames)
				this.name = r.readString();
		}

		// True means one presence bit per coded index. False means a series of entries, each
		// preceded by a false bit, ended by a true bit. Slots not read are left as they were and
		// use their defaults.
		if(r.readBoolean()) {
			for(int i=0; i<this.count; i++) 
				if(TreeCoder.hasCode(this.mask, i)) 
					if(r.readBoolean()) {
						int par = TreeCoder.getCode(this.mask, i);
						this.children[i] = 
							TreeElement.createElement(r, context, this.table, this, par, i);
					}
		}
		else {
			while(!r.readBoolean()) {
				int i = TreeCoder.readIndex(r, this.mask, 0);
				int par = TreeCoder.getCode(this.mask, i);
				this.children[i] = 
					TreeElement.createElement(r, context, this.table, this, par, i);
			}
		}
	}

	/**
	 * @param context
	 * @param table
	 * @param parent
	 * @param parentIndex
	 */
	public void assignLinks(
		CodingContext context,
		Hashtable table,
		TreeNode parent, int parentIndex) {
		this.context = context;
		this.table = table;
		this.parent = parent;
		this.parentIndex = parentIndex;
	}

	/**
	 * @param node
	 * @param i
	 */
	public void setParent(TreeNode node, int i) {
		this.parent = node;
		this.parentIndex = i;
	}

}
