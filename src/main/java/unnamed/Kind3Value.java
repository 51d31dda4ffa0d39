/*
 * Rebuilds a double from two 32-bit reads and splits it back the same way.
 */
package unnamed;

/**
 * Value kind 3: a 64-bit IEEE double, high word first.
 */
public class Kind3Value extends TreeValue {

    private double value;

    public Kind3Value(BitStream r) {
        // Masking stops a negative int from sign-extending, so a read of -1 gives 0xffffffff
        // rather than all ones.
        long high = r.readBits(32) & 0xffffffffL;
        value = Double.longBitsToDouble(high << 32 | (r.readBits(32) & 0xffffffffL));
    }

    public void writeBody(BitStream w) {
        long bits = Double.doubleToLongBits(value);
        w.writeBits((int)(bits >>> 32), 32);
        w.writeBits((int)bits, 32);
    }
}
