package unnamed;

/** The caller's filter: derived per node, it draws a buffer's access unit. */
public interface Filter {
	Filter derive(CharacterDef node);

	void draw(AccessUnit unit, int selected);
}
