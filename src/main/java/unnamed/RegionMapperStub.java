/*
 * Empty BaseNode subclass that GroupMapper loads by name as the mapper class paired with region
 * nodes.
 */
package unnamed;

public class RegionMapperStub extends BaseNode
{
}
