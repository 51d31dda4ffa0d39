package unnamed;

public class TreeCoder implements TreeConstants {

	/**
	 * Reads an index without decoding.
	 * @param r
	 * @param mask
	 * @param pri
	 */
	public static int readValue(BitStream r, int mask, int pri) {
		// Reads raw bits with no table lookup. readIndex maps the same bits through the table.
		return r.readBits(getBits(mask, pri));
	}

	/**
	 * Reads an index and decodes it against the table.
	 * @param r
	 * @param mask
	 * @param pri
	 */
	public static int readIndex(BitStream r, int mask, int pri) {
		return getLimitAt(mask, r.readBits(getBits(mask, pri)), pri);
	}

	/**
	 * Returns the index found starting at the given level; a zero count
	 * moves the search to the next level.
	 * @param level
	 * @param r Bitstream input reader.
	 * @param mask
	 * @return index found
     */
	private static int findIndex(int level, BitStream r, int mask) {

		// Levels past getMaxLevel throw IllegalArgumentException, which caps how far a run of zero
		// counts can descend.
		if(level > getMaxLevel()) 
			throw new IllegalArgumentException();

    	// A zero count is the escape that writeIndex emits for an index too large for this level.
    	// Any other count is decoded at this level.
    	int cnt = r.readBits(getCount(level, mask));
    	if(cnt == 0) 
    		return findIndex(level + 1, r, mask);
    	else 
    		return getCodeFor(level, mask, cnt);
	}

	/** Calls findIndex from level 1.
     * @param mask
     * @return first-level index found
	 */
	public static int readRootIndex(BitStream r, int mask) {
		return findIndex(1, r, mask);
	}

	/**
	 * Only writes an index.
	 * @param w
	 * @param mask
	 * @param pri
	 * @param index
	 */
	public static void writeValue(BitStream w, int mask, int pri, int index) {
		int bits = getBits(mask, pri);
		w.writeBits(getEntryAt(mask, index, pri), bits);
	}

	/**
	 * Writes the code that will represent the index, starting at the given level.
	 * @param level
	 * @param w
	 * @param mask
	 * @param index 
	 */
	private static void writeIndex(int level, BitStream w, int mask, int index) {

		// Mirror of findIndex. An index at or above getMaxBits(level) costs a zero field of
		// getCount(level, mask) bits for each level skipped, then its symbol at the first level
		// that can hold it.
		if(level > getMaxLevel()) 
			throw new IllegalArgumentException();

		
		// send count of 0's to get down to the next level
		if(index >= getMaxBits(level)) {
			w.writeBits(0, getCount(level, mask)); // emits count of zeros
			writeIndex(level+1, w, mask, index); // writes index at next level
		}
		else {
			// emit code
            int length = TreeCoder.getLength(level, mask); 
            int symbol = TreeCoder.getSymbol(level, mask, index);	
			// A symbol of -1 means the table has no code for this index at this level.
			if(symbol == -1) throw new IllegalArgumentException();
			w.writeBits(symbol, length);
		}
	}

	/** Calls writeIndex from level 1.
	 */
	public static void writeRootIndex(BitStream w, int mask, int index) {
		writeIndex(1, w, mask, index);
	}

	/** static access to TreeTable
	 */
	public static int getEntry(int mask, int index) {
		return TreeTable.getEntry(mask, index);
	}

	/** static access to TreeTable
	 */
	public static int getEntryAt(int mask, int index, int pri) {
		return TreeTable.getEntryAt(mask, index, pri);
	}

	/** static access to TreeTable
	 */
	public static int getLimit(int mask, int index) {
		return TreeTable.getLimit(mask, index);
	}

	/** static access to TreeTable
	 */
	public static int getLimitAt(int mask, int index, int pri) {
		return TreeTable.getLimitAt(mask, index, pri);
	}

	/** Same as getEntry.
	 */
	public static int getCode(int mask, int index) {
		return getEntry(mask, index);
	}

	/** static access to TreeTable.getSymbol.
	 * Gets the symbol (code) to write for this index.
	 */
	public static int getSymbol(int level, int mask, int index) {
		if(level > getMaxLevel()) 
			throw new IllegalArgumentException();
		return TreeTable.getSymbol(mask, index);
	}

	/**
	 * @param level
	 * @param mask
	 * @return
	 */
	public static int getLength(int level, int mask) {
		if(level > getMaxLevel()) 
			throw new IllegalArgumentException();
		return TreeTable.getLength(level, mask);	
	}

	/**
	 * @param level 
	 * @param mask
	 * @param cnt
	 * @return
	 */
	public static int getCodeFor(int level, int mask, int cnt) {
		if(level > getMaxLevel()) 
			throw new IllegalArgumentException();
		return TreeTable.getCodeFor(level, mask, cnt);
	}

	/**
	 * @param level 
	 * @param mask
	 * @return
	 */
	public static int getOffset(int level, int mask) {
		if(level > getMaxLevel()) 
			throw new IllegalArgumentException();
		return TreeTable.getOffset(level, mask);	
	}

	/**
	 * @param level
	 * @param mask
	 * @return
	 */
	public static int getCount(int level, int mask) {
        // Field width for a level. A mask outside 0 to getBitLength(level)-1 gives width 0, except
        // at level 2, which always gets at least 1 bit, even when the table length is 0.
        int size = 0;
		if(mask >= 0 && (mask < getBitLength(level))) {
		    size = getLength(level, mask);
            if(level == 2 && size == 0)
                size = 1;
        }
        else if(level == 2) {
            size = 1;
        }
		return size;
	}

	/**
	 * @param mask 
	 * @param pri 
	 * @return
	 */
	public static int getBits(int mask, int pri) {
		return TreeTable.getBits(mask, pri);
	}

	/**
	 * @param mask
	 * @return
	 */
	public static int getTableSize(int mask) {
		return TreeTable.getTableSize(mask);
	}

	/**
	 * @param level 
	 * @return
	 */
	public static int getBitLength(int level) {
		if(level > getMaxLevel()) 
			throw new IllegalArgumentException();
		return TreeTable.getBitLength(level);
	}

	/**
	 * @param level 
	 * @return
	 */
	public static int getMaxBits(int level) {
		if(level > getMaxLevel()) 
			throw new IllegalArgumentException();
		return TreeTable.getMaxBits(level);
	}

	/** 
	 * Returns the depth of the hierarchical tree.
	 * @return
	 */
	public static int getMaxLevel() {
		return TreeTable.getMaxLevel();
	}

	/**
	 * Returns true if there is a code for this node at 
	 * the default level.
	 * @param mask
	 * @param index
	 * @return boolean
	 */
	public static boolean hasCode(int mask, int index) {
		// An entry of -1 at priority 0 marks an index with no code. readFields and writeBody skip
		// such indexes.
		return getEntryAt(mask, index, 0) != -1;
	}

	/**
	 * @param mask
	 * @param index
	 * @return boolean
	 */
	public static boolean isEscape(int mask, int index) {
		return TreeTable.isEscape(mask, index);
	}
}
