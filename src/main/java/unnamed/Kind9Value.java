/*
 * Holds three floats read as 96 bits.
 */
package unnamed;

/**
 * Value kind 9: three floats (a colour).
 */
public class Kind9Value extends TreeValue {

    private float[] values;

    public Kind9Value(BitStream r) {
        values = Kind2Value.readFloats(r, 3);
    }

    /**
     * Returns the stored array itself, so a change to it alters what writeBody writes.
     */
    public float[] getValues() {
        return values;
    }

    public void writeBody(BitStream w) {
        Kind2Value.writeFloats(w, values);
    }
}
