/*
 * Contract for per-node mappers: AnimationMapper calls setup with the node first, then start.
 */
package unnamed;

public interface NodeMapper
{

  public void start();

  public void setup( Xmto2Xmta logger, ConvertNode cnode )
    throws Exception;

}
