package unnamed;

/**
 * A named value that tunes a transition, such as spinRate.
 */
public class TrackProperty
{
    private String name;
    private String value;
    
    public TrackProperty(String name, String value)
    {
        this.name = name;
        this.value = value;
    }
    
    public String getName()
    {
        return name;
    }
    
    public String getValue()
    {
        return value;
    }
}
