package unnamed;

/**
 * The coding context of a scene stream.
 */
public class SceneContext extends CodingContext {

	public SceneContext(int idBits, boolean hasNames) {
		super(idBits, hasNames);
	}
}
