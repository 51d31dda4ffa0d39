package unnamed;

import java.util.EventObject;

/**
 * A converter message. Levels: 0 info, 1 debug, 2 warning, 3 status, 4 error.
 */
public class LogEvent
extends EventObject
{
  private int mLevel;
  private String mText;

  public LogEvent( Object o, int l, int id, String text )
  {
    super( o );
    mLevel = l;
    mText = text;
  }

  public int getLevel()
  {
    return mLevel;
  }

  public String getText()
  {
    return mText;
  }

}
