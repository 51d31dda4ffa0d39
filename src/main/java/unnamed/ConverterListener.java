package unnamed;

import java.util.EventListener;

/**
 * Told of a converter's messages, one method a level; the library's caller implements it.
 */
public interface ConverterListener extends EventListener
{

  public void onInfo( LogEvent e );

  public void onDebug( LogEvent e );

  public void onStatus( LogEvent e );

  public void onWarning( LogEvent e );

  public void onError( LogEvent e );

}
