package unnamed;

/** A node that can make its parent the clip origin. */
public interface ClipCharacter {
	boolean isClipping();
}
