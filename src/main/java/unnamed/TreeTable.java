/*
 * Static coding tables. FIELDS gives each covered type one row per field, in field order, holding
 * its DEF, IN and OUT codes, value kind, parent context and single flag. CONTEXTS lists, for each
 * level and context, the types that may appear there. Lookups either index a row by field number
 * or search a column for a code, and width gives the bits a code needs; types with no rows act as
 * having no fields.
 */
package unnamed;

/**
 * Coding table: one row per field object of each covered type, in construction order, and the types each context lists.
 */
public class TreeTable implements TreeConstants {

	// CONTEXTS[level-1][context] = types; the code of an entry is its position + 1
	static final int[][][] CONTEXTS = {
		{ { 0, 3, 17, 18, 21, 24, 26 },   // WORLD: list elements
		  { 0, 3, 17, 18, 21, 24, 26 } }  // CHILDREN: items of a Port
	};
	static final int[] MAX_TYPE = { 27 };
	// FIELDS[type]: {DEF, IN, OUT, KIND, CONTEXT, SINGLE}
	static final int[][][] FIELDS = new int[27][][];

	static {
		// A -1 in the DEF, IN or OUT column means the field has no code of that kind.
		FIELDS[0] = new int[][] { // I4aem
			{ -1, 0, -1, SFNODE, CHILDREN, 0 }, { -1, 1, -1, SFNODE, CHILDREN, 0 }, { 0, 2, 0, SFNODE, CHILDREN, 0 },
			{ 1, 3, 1, SFFLOAT, -1, 0 }, { 2, 4, 2, SFFLOAT, -1, 0 }, { 3, 5, 3, SFSTRING, -1, 0 },
			{ -1, 6, -1, SFBOOL, -1, 1 } };
		FIELDS[3] = new int[][] { // I4aen
			{ 0, 0, 0, SFBOOL, -1, 1 }, { 1, 1, 1, SFFLOAT, -1, 1 }, { 2, 2, 2, SFFLOAT, -1, 1 },
			{ 3, 3, 3, SFFLOAT, -1, 1 }, { 4, 4, 4, SFFLOAT, -1, 1 }, { 5, 5, 5, SFFLOAT, -1, 1 },
			{ 6, 6, 6, SFINT32, -1, 0 }, { 7, -1, -1, SFFLOAT, -1, 1 }, { -1, -1, 7, SFFLOAT, -1, 1 },
			{ -1, -1, 8, SFBOOL, -1, 1 } };
		FIELDS[17] = new int[][] { { 0, 0, 0, SFCOLOR, -1, 0 } }; // I4aeo
		FIELDS[18] = new int[][] { // I4aep
			{ -1, 0, -1, SFFLOAT, -1, 1 }, { 0, 1, 0, SFFLOAT, -1, 0 }, { 1, 2, 1, SFCOLOR, -1, 0 },
			{ -1, -1, 2, SFCOLOR, -1, 0 } };
		FIELDS[21] = new int[][] { // I4aeq
			{ -1, 0, -1, SFBOOL, -1, 1 }, { -1, 1, -1, SFBOOL, -1, 1 }, { 0, 2, 0, SFFLOAT, -1, 0 },
			{ -1, -1, 1, SFBOOL, -1, 1 } };
		FIELDS[24] = new int[][] { { 0, 0, 0, SFVEC2F, -1, 0 } }; // I4aer
		FIELDS[26] = new int[][] { // I4aes
			{ -1, 0, -1, SFFLOAT, -1, 1 }, { 0, 1, 0, SFFLOAT, -1, 0 }, { 1, 2, 1, SFVEC2F, -1, 0 },
			{ -1, -1, 2, SFVEC2F, -1, 0 } };
	}

	/**
	 * Types outside the table give no rows, so sizes and bit counts come out 0 and any field index
	 * throws.
	 */
	private static int[][] fields(int type) {
		if(type < 0 || type >= FIELDS.length || FIELDS[type] == null)
			return new int[0][];
		return FIELDS[type];
	}

	private static int[] types(int level, int context) {
		if(context < 0 || context >= CONTEXTS[level-1].length)
			return new int[0];
		return CONTEXTS[level-1][context];
	}

	/** The least w with n < 2^w. */
	static int width(int n) {
		int w = 0;
		// E.g. 0 needs 0 bits, 1 needs 1, 7 needs 3 and 8 needs 4.
		while((1 << w) <= n)
			w++;
		return w;
	}

	public static int getEntry(int type, int field) {
		return fields(type)[field][CONTEXT];
	}

	public static int getEntryAt(int type, int field, int mode) {
		return fields(type)[field][mode];
	}

	public static int getLimit(int type, int field) {
		return fields(type)[field][KIND];
	}

	/**
	 * Returns the index of the row whose column holds the code, or -1 when none does; e.g. type 3
	 * with OUT code 7 gives row 8.
	 */
	public static int getLimitAt(int type, int code, int mode) {
		int[][] rows = fields(type);
		for(int i=0; i<rows.length; i++)
			if(rows[i][mode] == code)
				return i;
		return -1;
	}

	public static int getBits(int type, int mode) {
		int[][] rows = fields(type);
		int max = 0;
		for(int i=0; i<rows.length; i++)
			max = Math.max(max, rows[i][mode]);
		return width(max);
	}

	public static int getTableSize(int type) {
		return fields(type).length;
	}

	public static boolean isEscape(int type, int field) {
		return fields(type)[field][SINGLE] == 1;
	}

	public static int getSymbol(int context, int type) {
		// The first match wins; e.g. type 17 is third in either context, giving symbol 3.
		for(int level=1; level<=getMaxLevel(); level++) {
			int[] list = types(level, context);
			for(int i=0; i<list.length; i++)
				if(list[i] == type)
					return i + 1;
		}
		return -1;
	}

	public static int getLength(int level, int context) {
		// Both lists hold 7 types, so symbols 1 to 7 take width(7)=3 bits.
		return width(types(level, context).length);
	}

	public static int getCodeFor(int level, int context, int code) {
		int[] list = types(level, context);
		// Codes count from 1; a code past the list size gives -1.
		return code > list.length ? -1 : list[code-1];
	}

	public static int getOffset(int level, int context) {
		// The offset of a level is the type count of the level before it; level 1 starts at 0.
		return level == 1 ? 0 : getMaxBits(level-1);
	}

	public static int getBitLength(int level) {
		return CONTEXTS[level-1].length;
	}

	public static int getMaxBits(int level) {
		return MAX_TYPE[level-1];
	}

	public static int getMaxLevel() {
		return CONTEXTS.length;
	}
}
