package unnamed;

/**
 * Value kind 13: a flag, then a 10-bit id when it is set, else a string.
 */
public class Kind13Value extends TreeValue {

    private boolean byId;
    private int id;
    private String text;

    public Kind13Value(BitStream r) {
        byId = r.readBoolean();
        if(byId)
            id = r.readBits(10);
        else
            text = r.readString();
    }

    public void writeBody(BitStream w) {
        w.writeBoolean(byId);
        if(byId)
            w.writeBits(id, 10);
        else
            w.writeString(text);
    }
}
