package unnamed;

/**
 * Value kind 2: a 32-bit IEEE float. Also reads and writes the float groups of the vector kinds.
 */
public class Kind2Value extends TreeValue {

    private float value;

    public Kind2Value(BitStream r) {
        value = Float.intBitsToFloat(r.readBits(32));
    }

    public Kind2Value(float value) {
        this.value = value;
    }

    public float getValue() {
        return value;
    }

    public void writeBody(BitStream w) {
        w.writeBits(Float.floatToIntBits(value), 32);
    }

    static float[] readFloats(BitStream r, int n) {
        float[] values = new float[n];
        for(int i=0; i<n; i++)
            values[i] = Float.intBitsToFloat(r.readBits(32));
        return values;
    }

    static void writeFloats(BitStream w, float[] values) {
        for(int i=0; i<values.length; i++)
            w.writeBits(Float.floatToIntBits(values[i]), 32);
    }
}
