package unnamed;

/**
 * Column numbers of a TreeTable field row, the value kinds that the table uses, and the parent-index contexts.
 */
public interface TreeConstants {
	int KIND = 3, CONTEXT = 4, SINGLE = 5;
	int SFBOOL = 1, SFFLOAT = 2, SFINT32 = 5, SFSTRING = 6, SFVEC2F = 7, SFNODE = 8, SFCOLOR = 9;
	int WORLD = 0, CHILDREN = 1;
}
