/*
 * Trailing configuration part that writes its fields and reports its bit size.
 */
package unnamed;

public interface ConfigPart {

	public void writeFields(BitStream w);
	public int getSize();

}
