package unnamed;

/** Base of the interpolator nodes. */
public abstract class ShapeBase extends CharacterDef {
}
