/*
 * Holds the settings of one transition effect. A caller fills them through the setters, a subclass
 * picks the effect in setTransition, and appendTransformNodes then writes the effect's nodes into
 * the XMT-A document. TransitionMapper calls them in this order: setTransition, then timing,
 * properties, document, parent node and the two DEF names, and appendTransformNodes last.
 */
package unnamed;

import java.util.Vector;

import org.w3c.dom.Document;
import org.w3c.dom.Node;

/**
 * A transition effect: its name, timing and where in the XMT-A document its nodes go.
 */
public abstract class Transition
{
    private String category = null;
    private String transitionName = null;
    /**
     * Starts empty; setProperties keeps the caller's list itself rather than a copy.
     */
    private Vector properties = new Vector();
    private Document document = null;
    private Node parentNode = null;
    /**
     * DEF name of the group the effect's Insert targets, such as the scene's root group.
     */
    private String atNode = null;
    /**
     * DEF name of the group the effect's nodes act on and refer to.
     */
    private String groupName = null;
    /**
     * Length in seconds; 1.0 unless set.
     */
    private double duration = 1.0d;
    private boolean looping = false;
    /**
     * True for an incoming effect; the mapper passes false for transOut.
     */
    private boolean forward = true;
    /**
     * Together with endFraction this is the progress range of the effect, 0 to 1 unless set.
     */
    private double startFraction = 0.0d;
    private double endFraction = 1.0d;
    
    /**
     * An unsupported name throws InvalidTransitionException; reverseCategory asks for the reversed
     * effect.
     */
    public abstract void setTransition(String transition, boolean reverseCategory) throws InvalidTransitionException;
    
    /**
     * Needs document, parentNode and both DEF names set beforehand, since it writes into them.
     */
    public abstract boolean appendTransformNodes();
    
    public void setCategory(String category)
    {
        this.category = category;
    }
    
    public void setTransitionName(String transitionName)
    {
        this.transitionName = transitionName;
    }
    
    public String getTransitionName()
    {
        return transitionName;
    }
    
    public void setProperties(Vector properties)
    {
        this.properties = properties;
    }
    
    public Vector getProperties()
    {
        return properties;
    }
    
    public void setDocument(Document document)
    {
        this.document = document;
    }
    
    public Document getDocument()
    {
        return document;
    }
    
    public void setParentNode(Node parentNode)
    {
        this.parentNode = parentNode;
    }
    
    public Node getParentNode()
    {
        return parentNode;
    }
    
    public void setAtNode(String atNode)
    {
        this.atNode = atNode;
    }
    
    public String getAtNode()
    {
        return atNode;
    }
    
    public void setGroupName(String groupName)
    {
        this.groupName = groupName;
    }
    
    public String getGroupName()
    {
        return groupName;
    }
    
    public void setDuration(double duration)
    {
        this.duration = duration;
    }
    
    public double getDuration()
    {
        return duration;
    }
    
    public void setLooping(boolean looping)
    {
        this.looping = looping;
    }
    
    public boolean isLooping()
    {
        return looping;
    }
    
    public void setForward(boolean forward)
    {
        this.forward = forward;
    }
    
    public boolean isForward()
    {
        return forward;
    }
    
    public void setStartFraction(double startFraction)
    {
        this.startFraction = startFraction;
    }
    
    public double getStartFraction()
    {
        return startFraction;
    }
    
    public void setEndFraction(double endFraction)
    {
        this.endFraction = endFraction;
    }
    
    public double getEndFraction()
    {
        return endFraction;
    }
}
