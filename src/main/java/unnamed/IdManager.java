/*
 * Hands out identifiers from static counters that all callers share. createId joins a prefix
 * chosen by type with that type's own counter, while nextId returns a separate running Integer.
 * The counter array is created on first use, and reset() sets every counter back to 1.
 */
package unnamed;

public class IdManager {

  private static final String[] IDS =
  {
    "IODID_",
    "IODBIFSESID_",
    "IODODESID_",
    "ESID_",
    "ODID_",
    "ROOT_BACKGROUND_GROUP_",
    "ROOT_ORDEREDGROUP_",
    "SWITCH_",
    "TRANSFORM2D_",
    "MATERIAL2D_",
    "TIMESENSOR_",
    "TOUCHSENSOR_",
    "CONDITIONAL_",
    "VALUATOR_",
    "COLORINTERPOLATOR_",
    "POSITIONINTERPOLATOR2D_",
    "RECTANGLE_",
    "CIRCLE_",
    "TEXT_",
    "IMAGETEXTURE_",
    "MOVIETEXTURE_",
    "AUDIOSOURCE_",
    "ORDEREDGROUP_",
    "FONTSTYLE_",
    "BACKGROUND2D_",
    "GROUP_",
    "CONDITIONAL_INSERT_",
    "CONDITIONAL_INSERT_TIMER_",
    "CONDITIONAL_DELETE_",
    "CONDITIONAL_DELETE_TIMER_",
    "TIMESENSOR_BEGIN_OFFSET_",
    "TIMESENSOR_END_OFFSET_",
    "SHAPE_",
    "SOUND2D_",
    "ROOT_DEFS_GROUP_",
    "ROOT_LAYOUT_GROUP_",
    "LAYER2D_",
    "REGION_LAYOUT_GROUP_",
    "REGION_ORDEREDGROUP_",
    "APPEARANCE_",
    "DEFS_",
    "POINTS_",
    "LINES_",
    "POLYGONS_",
    "CURVE_",
    "LINEPROPERTIES_",
    "MATERIALKEY_",
    "TEXTURETRANSFORM_",
    "TEXTURE_",
    "DELAY_",
    "INTERPOLATOR_",
    "ROOT_ANIMATION_GROUP_",
    "COLOR_",
    "COORDINATE2D_",
    "UNIVERSAL_",
    "TEMPORALTRANSFORM_",
    "TEMPORALGROUP_",
    "ROOT_NULLMEDIA_GROUP_",
    "ANCHOR_",
  };

  // expected number of id types
  private static final int MAX_ID = 59;

  private static int mUnique = 1;
  private static int[] mIds = null;
  private static int mNext = 1;

  public static Integer nextId()
  {
    if( mIds == null ) { init(); }
    Integer s = new Integer(mNext);
    mNext++;
    return s;
  }

  public static String createId( int type )
  {
    if( mIds == null ) { init(); }
    String id = null;
    // Valid types are 0 to 58. For example, the first createId(7) returns "SWITCH_1" and the next
    // returns "SWITCH_2", while createId(-1) or createId(59) gives "UNSUPPORTEDID_1", then
    // "UNSUPPORTEDID_2".
    if( (type >= 0) && (type < IDS.length) ) {
      id = IDS[type] + mIds[type];
      mIds[type]++;
    } else {
      id = "UNSUPPORTEDID_" + mUnique;
      mUnique++;
    }

    return id;
  }

  private static void init()
  {
    if( mIds != null ) { return; }

    // init the ids and reset
    mIds = new int[IDS.length];
    // mIds is assigned before this call because reset() calls init() when mIds is null, so the
    // other order would recurse without end.
    reset();

    // Prints only when the prefix count and MAX_ID differ; with the 59 prefixes listed it prints
    // nothing.
    if (IDS.length != MAX_ID)
      System.out.println("IdManager.init() - Length of prefixes (" + IDS.length +
    		  ") is different than the number of id types (" + MAX_ID + ").");
  }

  public static void reset()
  {
    if( mIds == null ) { init(); }
    for( int i = 0; i < mIds.length; i++) {
      mIds[i] = 1;
    }
    mUnique = 1;
    mNext = 1;
  }
}
