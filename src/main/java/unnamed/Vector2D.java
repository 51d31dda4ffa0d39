package unnamed;

/**
 * A two-number value, written as SFVec2f text.
 */
public class Vector2D
{
    private double x;
    private double y;
    
    public Vector2D(double x, double y)
    {
        this.x = x;
        this.y = y;
    }
    
    public String toString()
    {
        return x + " " + y;
    }
}
