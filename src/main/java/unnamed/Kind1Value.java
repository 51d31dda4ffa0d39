/*
 * Holds one flag that is either read as one bit or set directly.
 */
package unnamed;

/**
 * Value kind 1: one bit.
 */
public class Kind1Value extends TreeValue {

    private boolean value;

    public Kind1Value(BitStream r) {
        value = r.readBoolean();
    }

    /**
     * Lets defaults be built without a stream, as node type 3 does for its field 0.
     */
    public Kind1Value(boolean value) {
        this.value = value;
    }

    public boolean getValue() {
        return value;
    }

    public void writeBody(BitStream w) {
        w.writeBoolean(value);
    }
}
