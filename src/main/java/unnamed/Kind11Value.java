/*
 * Reads three 32-bit floats through Kind2Value's helpers and writes them back in the same order.
 */
package unnamed;

/**
 * Value kind 11: three floats.
 */
public class Kind11Value extends TreeValue {

    private float[] values;

    public Kind11Value(BitStream r) {
        values = Kind2Value.readFloats(r, 3);
    }

    public void writeBody(BitStream w) {
        Kind2Value.writeFloats(w, values);
    }
}
