package unnamed;

/** The caller's renderer: draws one pass of a node. */
public interface Canvas {
	void draw(CharacterDef node, int pass, int charId, Bounds bounds, Filter filter, boolean hovering,
			ContainerTag container, Bounds containerBounds);
}
