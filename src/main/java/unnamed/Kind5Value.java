/*
 * Holds one int coded as a full 32-bit word, and writeBody writes it back unchanged.
 */
package unnamed;

/**
 * Value kind 5: a 32-bit int.
 */
public class Kind5Value extends TreeValue {

    private int value;

    public Kind5Value(BitStream r) {
        value = r.readBits(32);
    }

    public int getValue() {
        return value;
    }

    public void writeBody(BitStream w) {
        w.writeBits(value, 32);
    }
}
