/*
 * Holds two floats read as 64 bits.
 */
package unnamed;

/**
 * Value kind 7: two floats (a point).
 */
public class Kind7Value extends TreeValue {

    private float[] values;

    public Kind7Value(BitStream r) {
        values = Kind2Value.readFloats(r, 2);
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
