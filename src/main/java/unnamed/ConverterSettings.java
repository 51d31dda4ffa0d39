/*
 * Collects names for a converter; setConverter must come before apply, which pushes them in.
 */
package unnamed;

/**
 * Source and target names that apply() pushes into the bound converter.
 */
public class ConverterSettings
{
  private Xmto2Xmta mConverter;
  private String mSourceName;
  private String mTargetName;

  public void setConverter( Xmto2Xmta converter )
  {
    mConverter = converter;
  }

  public void setSourceName( String name )
  {
    mSourceName = name;
  }

  public void setTargetName( String name )
  {
    mTargetName = name;
  }

  public void apply()
  {
    // A null source name leaves the converter's own, but the target name is passed even when null.
    if( mSourceName != null ) {
      mConverter.setSourceName( mSourceName );
    }
    mConverter.setTargetName( mTargetName );
  }

}
