package unnamed;

/** An action the caller puts in a node's action list. */
public interface Action {
	void run(CharacterDef node);
}
