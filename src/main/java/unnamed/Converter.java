package unnamed;

import org.w3c.dom.Document;

/**
 * Converts one XML document into another and reports to its listeners.
 */
public interface Converter
{

  public void convert( Document xmto, Document xmta ) throws Exception;

  public void addListener( ConverterListener l );

}
