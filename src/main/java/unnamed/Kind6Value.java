/*
 * Holds one string whose coding is entirely BitStream's readString and writeString.
 */
package unnamed;

/**
 * Value kind 6: a string.
 */
public class Kind6Value extends TreeValue {

    private String value;

    public Kind6Value(BitStream r) {
        value = r.readString();
    }

    public String getValue() {
        return value;
    }

    public void writeBody(BitStream w) {
        w.writeString(value);
    }
}
