/*
 * Four floats, 128 bits in all, go in and out through Kind2Value's helpers.
 */
package unnamed;

/**
 * Value kind 12: four floats.
 */
public class Kind12Value extends TreeValue {

    private float[] values;

    public Kind12Value(BitStream r) {
        values = Kind2Value.readFloats(r, 4);
    }

    public void writeBody(BitStream w) {
        Kind2Value.writeFloats(w, values);
    }
}
