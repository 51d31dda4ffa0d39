/*
 * Defines the zoom and vortex transitions. A zoom scales the grouped content between two uniform
 * scale values, and a vortex adds a rotation driven by a spin-rate property. setTransition picks
 * the variant and can reverse it, and appendTransformNodes writes the resulting scene fragment
 * under the parent node. appendTransformNodes first calls computeAnimationValues, which fills the
 * scale and rotation key fields from the transition name, direction, fractions, duration and spin
 * rate. Those fields are then copied into the Transform2D and interpolator attributes, and a timer
 * is wired through two interpolators with ROUTE elements.
 */
package unnamed;

import java.util.Enumeration;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class ZoomVortexEffect extends Transition
{
    /**
     * categoryName stores the name of this transition Effect
     */
    private static String categoryName    = "zoom";
    
    /**
     * transitionNames is a list of String names of transitions that are supportedd in this category Effect
     */
    private static String[] transitionNames =
    {
            "zoomIn",  // default transition
            "zoomOut", 
            "vortexInClockwise",
            "vortexOutClockwise", 
            "vortexOutCounterClockwise", 
            "vortextOutCounterClockwise"
    };
    
    /**
     * defaultTransition is the name of the transition that will be used if no transition name is given to setTransition
     */
    private static String defaultTransition       = transitionNames[0]; 
    /**
     * Property name that readSpinRate looks for among the track properties.
     */
    private static String spinRateKey      = "spinRate";
    // default and max spin rate, measured in rotations per second of the animation
    private static double minSpinRate = 1.0d;
    /**
     * Upper clamp used by readSpinRate; minSpinRate serves as both the starting value and the
     * replacement for negative input.
     */
    private static double maxSpinRate = 10.0d;
    
    /**
     * Used only as the initial spinDirection; computeAnimationValues overwrites that field before
     * it is read.
     */
    private static double baseScale = 1.0d;
    
    // keys for the PositionInterpolator2D that animates the Transform2D scale
    private String scaleKeyStart = null;
    private String scaleKeyEnd = null;
    
    /**
     * Turns per unit of duration. It is reset and re-read on each vortex computation and forced to
     * 0 for zooms.
     */
    private double spinRate = minSpinRate;
    /**
     * Sign of the rotation: -1 for clockwise vortices, +1 for counter-clockwise ones and 0 for
     * zooms.
     */
    private double spinDirection = baseScale;
    /**
     * Text forms of the start and end angles, written into the Transform2D rotationAngle and the
     * ScalarInterpolator keyValue.
     */
    private String rotationKeyStart = null;
    private String rotationKeyEnd = null;
    
    /**
     * Starts on the non-reversed default transition, which setTransition's name check accepts.
     */
    public ZoomVortexEffect() throws InvalidTransitionException
    {
        super();
        setTransition(defaultTransition, false);        
    }
    
    
    /**
     * Resets spinRate to minSpinRate, then scans every property. Each property named spinRateKey
     * overwrites it, so the last match wins. Values below 0 become 1.0 and values above 10.0
     * become 10.0, while 0 passes through and gives no rotation; for example "25" gives 10.0 and
     * "-3" gives 1.0.
     */
    private void readSpinRate()
    {
        spinRate = minSpinRate;
        for (Enumeration de = getProperties().elements();
        					de.hasMoreElements(); )
        {
            TrackProperty tempProperty = (TrackProperty)de.nextElement();
            if (tempProperty.getName() != null && tempProperty.getName().equals(spinRateKey))
            {
                try
                {
                    // An unparsable or null value throws before the assignment, so spinRate keeps
                    // the minimum or the value from an earlier matching property.
                    spinRate = (new Double(tempProperty.getValue())).doubleValue();
                    if (spinRate<0)
                    {
                        spinRate = minSpinRate;
                    }
                    else if ( spinRate > maxSpinRate)
                    {
                        spinRate = maxSpinRate;
                    }
                }
                catch (Exception e)
                {
                    // if property formatting is incorect just use default settings
                }
            }
        }
    }
    
    /**
     * Sets the category first and maps a null or empty name to zoomIn. With reverseCategory it
     * swaps to the opposite variant: zoomIn and zoomOut trade places, and each vortex keeps its in
     * or out sense but flips between Clockwise and CounterClockwise. A name outside the six
     * handled here throws after the category is set but before the name is stored, so the previous
     * transition name stays.
     */
    public void setTransition(String transition, boolean reverseCategory) throws InvalidTransitionException
    {
        
        setCategory(categoryName);
        
        if ((transition == null) || (transition.length() == 0))
        {
            transition = defaultTransition;
        }
        if (transition.equals("zoomIn"))
        {
            if (reverseCategory) transition = "zoomOut";
        }
        else if (transition.equals("zoomOut"))
        {
            if (reverseCategory) transition = "zoomIn";
        }
        else if (transition.equals("vortexInClockwise"))
        {
            if (reverseCategory) transition = "vortexInCounterClockwise";
        }
        else if (transition.equals("vortexOutClockwise"))
        {
            if (reverseCategory) transition = "vortexOutCounterClockwise";
        }
        else if (transition.equals("vortexInCounterClockwise"))
        {
            if (reverseCategory) transition = "vortexInClockwise";
        }
        else if (transition.equals("vortexOutCounterClockwise"))
        {
            if (reverseCategory) transition = "vortexOutClockwise";
        }
        else
        {
            throw new InvalidTransitionException();
        }
        // if an exception is not thrown...
        setTransitionName(transition);
    }
    
    /*
     * <Insert atNode=DefaultScene>
     *    <Transform2D DEF=StdZoomEffect1 
     *                 scale=scaleKeyStart
     *                 rotationAngle=rotationKeyStart>
     *       <children>
     *          <OrderedGroup USE=groupName>
     *             original state nodes of xmto
     *          </OrderedGroup>
     *          <TimeSensor DEF=EaseTimer
     *                   cycleInterval=
     *                   loop=
     *                   />
     *          <PositionInterpolator2D DEF=ScaleEaser
     *                    key=EaseTimer's key
     *                    keyValue=scaleKeyStart and scaleKeyEnd
     *                    />
     *          <ScalarInterpolator DEF=AngleEaser
     *                    key=EaseTimer's key
     *                    keyValue=rotationKeyStart and rotationKeyEnd
     *                    />
     *       </children>
     *   </Transform2D>
     *   <ROUTE fromNode=EaseTimer
     *          fromField=fraction_changed
     *          toNode=ScaleEaser
     *          toField=set_fraction/>
     *   <ROUTE fromNode=ScaleEaser
     *          fromField=value_changed
     *          toNode=StdZoomEffect1
     *          toField=scale/>
     *   <ROUTE fromNode=EaseTimer
     *          fromField=fraction_changed
     *          toNode=AngleEaser
     *          toField=set_fraction/>
     *   <ROUTE fromNode=AngleEaser
     *          fromField=value_changed
     *          toNode=StdZoomEffect1
     *          toField=rotationAngle/>
     * </Insert>
     */
    // Note all information regarding timing and points in the easing description must be 
    // filled before current method is called
    
    
    public boolean appendTransformNodes()
    {
        
        Document convorDoc = getDocument();
        Node xmtoParent = getParentNode();
        
        String atNode = getAtNode();
        String groupName = getGroupName();
        
        
        // Must run before the elements are built, because the scale and rotation key fields it
        // fills are copied into attributes below; before the first call those fields are null.
        computeAnimationValues();
        // Build and connect top level By Value Dom fragments as shown above
        Element insertNode = convorDoc.createElement("Insert");
        insertNode.setAttribute("atNode",atNode);
        // The Insert element is attached to the parent first; the children added afterwards still
        // end up inside it because DOM appends are live.
        xmtoParent.appendChild(insertNode);
        
        Element transformElement = convorDoc.createElement("Transform2D");
        // Each DEF gets its own id from IdManager. The same strings are reused as fromNode and
        // toNode in the ROUTE elements, which is what links the timer, the interpolators and the
        // transform.
        String transformName = IdManager.createId(54);
        transformElement.setAttribute("DEF", transformName);
        // The initial scale and angle equal the first interpolator values, so the transform starts
        // where the animation starts.
        transformElement.setAttribute("scale", scaleKeyStart);
        transformElement.setAttribute("rotationAngle", rotationKeyStart);
        
        insertNode.appendChild(transformElement);
        
        // subsubstructure of Transform2D substructure involves children node of Transform
        Node childrenNode = convorDoc.createElement("children");
        transformElement.appendChild(childrenNode);
        
        Element groupElement = convorDoc.createElement("OrderedGroup");
        groupElement.setAttribute("USE",groupName);
        childrenNode.appendChild(groupElement);
        
        Element timerElement = convorDoc.createElement("TimeSensor");
        String timerName = IdManager.createId(54);
        timerElement.setAttribute("DEF", timerName);
        // cycleInterval is the transition's duration as text, and loop follows isLooping.
        timerElement.setAttribute("cycleInterval", String.valueOf(this.getDuration()));
        timerElement.setAttribute("loop", (this.isLooping())?"true":"false");
        childrenNode.appendChild(timerElement);
        
        Element positionInterpolatorElement = convorDoc.createElement("PositionInterpolator2D");
        String positionInterpolatorName = IdManager.createId(54);
        positionInterpolatorElement.setAttribute("DEF", positionInterpolatorName);
        // The two keys, 0.0 and 1.0, match the two entries of keyValue, so the output runs from
        // the start entry to the end entry as the timer fraction goes from 0 to 1.
        positionInterpolatorElement.setAttribute("key", "0.0 1.0");
        // Joined as "<start> <end>"; a null start becomes the text null.
        positionInterpolatorElement.setAttribute("keyValue", scaleKeyStart + " " + scaleKeyEnd);
        childrenNode.appendChild(positionInterpolatorElement);
        
        Element scalarInterpolatorElement = convorDoc.createElement("ScalarInterpolator");
        String scalarInterpolatorName = IdManager.createId(54);
        scalarInterpolatorElement.setAttribute("DEF", scalarInterpolatorName);
        scalarInterpolatorElement.setAttribute("key", "0.0 1.0");
        // Rotation uses the same two keys, so the angle goes from rotationKeyStart to
        // rotationKeyEnd over one timer cycle.
        scalarInterpolatorElement.setAttribute("keyValue", rotationKeyStart + " " + rotationKeyEnd);
        childrenNode.appendChild(scalarInterpolatorElement);
        
        // Build four route elements as described above to complete this structure
        Element routeElement1 = convorDoc.createElement("ROUTE");
        routeElement1.setAttribute("fromNode", timerName);
        routeElement1.setAttribute("fromField", "fraction_changed");
        routeElement1.setAttribute("toNode", positionInterpolatorName);
        routeElement1.setAttribute("toField", "set_fraction");
        // The four ROUTEs are children of Insert, not of Transform2D. The timer drives both
        // interpolators, and each interpolator drives one field of the transform.
        insertNode.appendChild(routeElement1);
        
        Element routeElement2 = convorDoc.createElement("ROUTE");
        routeElement2.setAttribute("fromNode", positionInterpolatorName);
        routeElement2.setAttribute("fromField", "value_changed");
        routeElement2.setAttribute("toNode", transformName);
        routeElement2.setAttribute("toField", "scale");
        insertNode.appendChild(routeElement2);
        
        Element routeElement3 = convorDoc.createElement("ROUTE");
        routeElement3.setAttribute("fromNode",timerName);
        routeElement3.setAttribute("fromField", "fraction_changed");
        routeElement3.setAttribute("toNode", scalarInterpolatorName);
        routeElement3.setAttribute("toField", "set_fraction");
        insertNode.appendChild(routeElement3);
        
        Element routeElement4 = convorDoc.createElement("ROUTE");
        routeElement4.setAttribute("fromNode", scalarInterpolatorName);
        routeElement4.setAttribute("fromField", "value_changed");
        routeElement4.setAttribute("toNode", transformName);
        routeElement4.setAttribute("toField", "rotationAngle");
        insertNode.appendChild(routeElement4);
        
        // Returns true on every path that completes; an exception from the DOM calls propagates
        // instead.
        return true;
    }
    
    
    /**
     * Derives the key fields from the current transition state. Example: vortexInClockwise,
     * forward, spinRate 2, duration 3, start fraction 0 and end fraction 1. The scale runs from
     * Vector2D(0,0) to Vector2D(1,1), and the angle is 2*3*2π*(-1) ≈ -37.7, so the rotation keys
     * are 0.0 and about -37.7.
     */
    private void computeAnimationValues()
    {
        if (getTransitionName().equals("zoomIn") || getTransitionName().equals("zoomOut"))
        {
            // Zooms never rotate: zeroing both values makes animateAngle 0, so both rotation keys
            // are 0.0.
            spinRate = 0.0d;
            spinDirection = 0.0d;
        }
        else
        {
            readSpinRate();
            
            // Any vortex name that does not end in CounterClockwise counts as clockwise and gets
            // -1.
            if (!getTransitionName().endsWith("CounterClockwise"))
            {
                spinDirection = -1.0d;
            }
            else
            {
                spinDirection = 1.0d;
            }
        }
        // Forward uses the fractions directly as a uniform x and y scale. Backward uses one minus
        // each fraction, so fractions 0 and 1 give a scale from (1,1) to (0,0).
        if ( isForward())
        {
            scaleKeyStart = (new Vector2D(getStartFraction(),getStartFraction())).toString();
            scaleKeyEnd = (new Vector2D(getEndFraction(),getEndFraction())).toString();
        }
        else
        {
            scaleKeyStart = (new Vector2D(1.0d-getStartFraction(),1.0d-getStartFraction())).toString();
            scaleKeyEnd = (new Vector2D(1.0d-getEndFraction(),1.0d-getEndFraction())).toString();
        }
        
        // Total angle in radians over the whole duration: spin rate times duration gives the
        // number of turns, multiplied by 2π. The rotation keys scale this angle by the start and
        // end fractions and do not depend on isForward.
        double animateAngle = spinRate*getDuration()*2.0d*Math.PI*spinDirection;
        rotationKeyStart = (new Double(animateAngle*getStartFraction())).toString();
        rotationKeyEnd = (new Double(animateAngle*getEndFraction())).toString();
        
    }
}
