package unnamed;

/** Told by a CompositeNode when its state changes. */
public interface CompositeListener {
	void compositeChanged(CompositeNode node);
}
