/*
 * Converts an XMT-O DOM document into content inside a caller-supplied XMT-A document. It first
 * mirrors the XMT-O element tree as ConvertNode objects and then runs a fixed sequence of stages
 * over that tree. A static table, filled once by reflection, maps element names to node classes.
 * createElement instantiates nodes recursively and hands each one the same per-run id, value and
 * scratch tables plus the output document. After buildConvertTree, performPasses runs syntax
 * validation, mapper passes, time scheduling, transition mapping, more mapper passes, insertion
 * into the XMT-A tree and an optimizer, checking the aborted flag between stages, while
 * fireMessage routes diagnostics to ConverterListener objects by numeric level.
 */
package unnamed;

import java.text.MessageFormat;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Locale;
import java.util.ResourceBundle;

import javax.swing.event.EventListenerList;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/*********************************************************************
 * Receives an XMT-O tree, and converts to an Xmt-A tree.
 */
public class Xmto2Xmta implements Converter
{
  /**
   * Static and false here; when true, every stage sends level-1 debug messages with timings, and
   * createElement also prints stack traces of creation failures.
   */
  private static boolean debugEnabled = false;
  /**
   * Element name to the Class of the ConvertNode built for it; static, so one table is shared by
   * every instance and is filled only once by initializeClassLists. 89 is only the initial
   * capacity.
   */
  private static Hashtable elementClasses = new Hashtable(89);
	
  /**
   * Assigned by convert before the tree is built; createElement passes it to every node, so nodes
   * created before any convert call would receive null.
   */
  private Document xmtaDocument;
  private Document xmtoDocument;
  /**
   * Root of the convert tree; every traversal and every mapper in performPasses starts from this
   * node.
   */
  private XmtoRootPlaceholder xmtoRoot;
	
  /**
   * Static guard so the reflective fill of elementClasses happens once for all instances, not once
   * per converter.
   */
  private static boolean classListsInitialized = false;

  /** id -> ConvertNode */
  private Hashtable namedElements = new Hashtable(89);
  /** id -> value string */
  private Hashtable namedValues = new Hashtable(89);

  /** id -> scratch Element */
  private Hashtable scratch     = new Hashtable(89);

  /**
   * Both stay null until performPasses reaches them, and convert resets them so a failed or
   * aborted run never exposes objects left from an earlier run.
   */
  private TimeScheduler timeScheduler = null;
  private TransitionMapper transitionMapper = null;

  /**
   * Stores (class, listener) pairs in insertion order; fireMessage reads the raw pair array.
   */
  private EventListenerList listeners = new EventListenerList();
  /**
   * Loaded when the class is initialized, using the default locale; keys a, b and d supply the
   * MessageFormat patterns for the errors and warnings below. If the bundle cannot be found,
   * getBundle throws MissingResourceException and the class cannot be initialized at all.
   */
  private static ResourceBundle messages =
    ResourceBundle.getBundle("xmto2xmta.resources.Xmto2XmtaRes",Locale.getDefault());
  private String sourceName = null;
  /**
   * Defaults to the empty string and setTargetName ignores null, so getTargetName never returns
   * null, unlike getSourceName.
   */
  private String targetName = "";
  private boolean processingEnabled = true;
  private int verbosity = 1;
  private int version = 1;
  private int maxErrors = 17;
  /**
   * Counts completed stages of a run: one in convert after the tree is built, then one per stage
   * in performPasses. A full run ends at 19.
   */
  private int progress = 0;
  /**
   * Checked only at stage boundaries; when true, convert returns normally without an exception and
   * all later stages are skipped. Reset to false at the start of each convert.
   */
  private boolean aborted = false;

  /**
   * convert binds this object back to the converter at each start, and performPasses calls apply()
   * on it after the first four mapper passes.
   */
  private ConverterSettings settings = new ConverterSettings();

  private ConverterOptions options = new ConverterOptions();
	
  /***************************************************************
   * CTOR
   */
  public Xmto2Xmta()
  {
    // Only the first instance performs the reflective lookups. The listener list is still empty at
    // this point, so any debug messages sent during initialization reach no listener.
    if ( !classListsInitialized )
      initializeClassLists();
  }

  /**
   * Registers under the class object that fireMessage compares by identity. A listener stored
   * under any other key would never be called.
   */
  public void addListener(ConverterListener l) {
    // fireMessage walks the list backwards, so the most recently added listener is told first.
    listeners.add(ConverterListener.class, l);
  }
  
	
  /*******************************************************************
   * This is called to perform the conversion from xmto to xmta.
   *
   *
   * @param xmto the input XMT-O document
   * @param xmta the output XMT-A document
   */
  public void convert (Document xmto, Document xmta) throws Exception
  {
    // Done on every call, so a settings object swapped in through setSettings is bound to this
    // converter before anything reads it.
    settings.setConverter(this);
    if (debugEnabled) fireMessage(new LogEvent(this, 1, 0, "Xmto2Xmta.convert() - entered"));
    progress = 0;
    aborted = false;
    // Clearing ids, named nodes, values and scratch elements per run keeps data from one document
    // out of the next when the same instance converts several documents.
    IdManager.reset();
    timeScheduler = null;
    transitionMapper = null;
    namedElements.clear();
    namedValues.clear();
    scratch.clear();
		
    // validate all input parameters
    if ( xmto == null || xmta == null ||
         xmto.getDocumentElement() == null ||
         xmta.getDocumentElement() == null )
      {
        // The argument names the faulty side, checking XMT-O first. If xmto is null or has no root
        // element, it reports XMT-O even when xmta is also bad; only a usable xmto paired with a
        // bad xmta reports XMT-A. The message goes out at level 4 (onError) and is then thrown.
        String errMessage1 = (new MessageFormat(messages.getString("a"))).
          format(new Object[] {xmto == null ||
                               xmto.getDocumentElement() == null ?
                               "XMT-O" : "XMT-A"});
        fireMessage(new LogEvent(this, 4, 0, errMessage1));
        if (debugEnabled) fireMessage(new LogEvent(this, 1, 0, "Xmto2Xmta.convert() - exiting failure=" + errMessage1));
        throw new Exception(errMessage1);
      }

    // Assigned only after the null checks pass, so a call that fails those checks leaves the
    // fields pointing at the previous run's documents.
    xmtaDocument = xmta;
    xmtoDocument = xmto;
    // getNodeName returns the qualified name, so a prefixed root such as ns:XMT-O fails this
    // exact, case-sensitive comparison.
    String xmtoRootName = xmtoDocument.getDocumentElement().getNodeName();

    // validate the xmto root element
    if ( xmtoRootName == null || !xmtoRootName.equals("XMT-O") )
      {
        String errMessage2 = (new MessageFormat(messages.getString("b"))).
          format(new Object[] {"XMT-O", xmtoRootName != null ? xmtoRootName :
                               ""});
        fireMessage(new LogEvent(this, 4, 0,errMessage2));
        if (debugEnabled) fireMessage(new LogEvent(this, 1, 0,
                                                   "Xmto2Xmta.convert() - exiting failure="+errMessage2));
        throw new Exception(errMessage2);
      }

    // validate the xmta root element
    String xmtaRootName = xmtaDocument.getDocumentElement().getNodeName();
    // Same check for the output root, using the same pattern b with XMT-A as the expected name.
    if ( xmtaRootName == null || !xmtaRootName.equals("XMT-A") )
      {
        String errMessage3 = (new MessageFormat(messages.getString("b"))).
          format(new Object[] {"XMT-A",xmtaRootName != null ? xmtaRootName :
                               ""});
        fireMessage(new LogEvent(this, 4, 0,errMessage3));
        if (debugEnabled) {
          fireMessage(new LogEvent(this, 1, 0, "Xmto2Xmta.convert() - exiting failure=" + errMessage3));
        }
        throw new Exception(errMessage3);
      }				
		
    // These timestamps only feed the debug message below.
    long beginConvertTree = System.currentTimeMillis();
    // Throws unless the root node can be built as an XmtoRootPlaceholder; on success xmtoRoot is
    // set for performPasses.
    buildConvertTree();
    long endConvertTree = System.currentTimeMillis();
    if (debugEnabled) {
      fireMessage(new LogEvent(this, 1, 0, "Xmto2Xmta.convert() - time to generate Convert Tree took=" + TimeUtil.formatElapsed(endConvertTree, beginConvertTree)));
    }
		
    // aborted was reset at entry, so only something run during tree building can make this true.
    // The conversion then ends quietly with progress still at 0.
    if ( aborted )
      {
        if (debugEnabled) fireMessage(new LogEvent(this, 1, 0, "Xmto2Xmta.convert() - exiting"));
        return;
      }

    progress++;
		
    performPasses();
    if (debugEnabled) fireMessage(new LogEvent(this, 1, 0, "Xmto2Xmta.convert() - exiting"));
  }
	
  /**********************************************************************
   * Create an appropriate Tree Node for the given XMT-O element
   *
   * @param e the XMT-O element to convert
   */
  public ConvertNode createElement(Element e)
  {
    // The lookup uses the exact node name, including any prefix. Names absent from elementClasses,
    // including those whose class failed to load, produce a level-2 warning and no node.
    String elementName = e.getNodeName();
    Class  elementClass = (Class)elementClasses.get(elementName);
    if ( elementClass == null )
      {
        // Pattern d serves an unknown name, a null instance and a creation failure alike, so the
        // warning text cannot tell these cases apart.
        String errMessage4 =
          (new MessageFormat(messages.getString("d"))).
          format(new Object[] {elementName});
        fireMessage(new LogEvent(this, 2, 0, errMessage4));
        return null;
      }
		
    ConvertNode node = null;
    
    try
      {
        // newInstance needs an accessible no-argument constructor; a failure there or a failed
        // cast to ConvertNode throws into the catch below.
        node = (ConvertNode) elementClass.newInstance();
        if ( node == null )
          {
            String errMessage5 =
              (new MessageFormat(messages.getString("d"))).
              format(new Object[] {elementName});
            fireMessage(new LogEvent(this, 2, 0, errMessage5));
            return null;
          }
        // Every node receives the same three per-run tables and the output document, so entries
        // registered by one node are visible to nodes created after it. initialize runs before any
        // child exists, so a node cannot see its children during initialization.
        node.initialize(e, namedElements, namedValues,
                        scratch, xmtaDocument, this);
      }
    catch (Exception ex)
      {
        // Any failure during instantiation or initialize becomes a warning and a null result; the
        // caller then drops this element together with its whole subtree.
        String errMessage6 =
          (new MessageFormat(messages.getString("d"))).
          format(new Object[] {elementName});

        fireMessage(new LogEvent(this, 2, 0, errMessage6));

        if (debugEnabled) {
          fireMessage(new LogEvent(this, 1, 0, "Xmto2Xmta.createElement() - exception=" + ex));
          fireMessage(new LogEvent(this, 1, 0, "Xmto2Xmta.createElement() - exiting failure=" + errMessage6));
          ex.printStackTrace();
        }
        return null;
      }
      
    // Only element children are converted; text, comments and other node types are skipped.
    // Children are built depth first in document order, and a child that yields null is left out
    // while its siblings are still added. Example: children A, an unmapped B, and C give this node
    // two children, A and C, plus one warning naming B.
    if (node.acceptsChildren()) {
      NodeList children = e.getChildNodes();
      if (children != null) {
        int length = children.getLength();
        for (int i = 0; i < length; i++) {
          Node child = children.item(i);
          if (child instanceof Element) {
            ConvertNode childNode = createElement((Element)child);
            if (childNode != null) {
              node.addChild(childNode);
            }
          }
        }
      }
    }
    return node;
  }

  /**********************************************************************
   * Build the convert tree rooted by the xmto root
   */
  private void buildConvertTree() throws Exception
  {
    // One recursive call from the document root builds the entire tree.
    ConvertNode root =
      createElement(xmtoDocument.getDocumentElement());
		
    // The root name was already checked to be XMT-O, so this branch is reached when that name has
    // no loaded class, its creation failed, or the class is not an XmtoRootPlaceholder. The error
    // still reuses pattern b, as if the root name were wrong.
    if ( root == null ||
         !(root instanceof XmtoRootPlaceholder) )
      {
        String rootName = xmtoDocument.getDocumentElement().getNodeName();
        if ( rootName == null ) rootName = "";
        String errMessage =
          (new MessageFormat(messages.getString("b"))).
          format(new Object[] {"XMT-O", rootName});
        fireMessage(new LogEvent(this, 4, 0, errMessage));
        if (debugEnabled) {
          fireMessage(new LogEvent(this, 1, 0, "Xmto2Xmta.convert() - exiting failure=" + errMessage));
        }
        throw new Exception(errMessage);
      }
    xmtoRoot = (XmtoRootPlaceholder)root;
  }

  /**
   * Pre-order walk: a node that returns false from doInsertIntoXmtaTree stops the walk at that
   * node, so none of its descendants are inserted.
   */
  private void insertIntoXmtaTree(ConvertNode root) {
    if (!root.doInsertIntoXmtaTree()) {
      return;
    }
    Enumeration childEnum = root.getChildren().elements();
    while (childEnum.hasMoreElements()) {
      insertIntoXmtaTree((ConvertNode)childEnum.nextElement());
    }
  }
  
  /**
   * Post-order walk: every child, at all depths, is finished before its parent. The parent's
   * return value has no effect on the walk, because its children were already visited.
   */
  private void finalizeXmtaTree(ConvertNode root) {
    Enumeration childEnum = root.getChildren().elements();
    while (childEnum.hasMoreElements()) {
      finalizeXmtaTree((ConvertNode)childEnum.nextElement());
    }
    if (!root.doFinishXmtaTree()) {
      return;
    }
  }
  
  /**
   * Pre-order like insertIntoXmtaTree: false from doValidateSyntax skips validation of every
   * descendant of that node.
   */
  private void validateSyntax(ConvertNode root) {
    if (!root.doValidateSyntax()) {
      return;
    }
    Enumeration childEnum = root.getChildren().elements();
    while (childEnum.hasMoreElements()) {
      validateSyntax((ConvertNode)childEnum.nextElement());
    }
  }
  
  /**
   * The raw array holds pairs, with the class key in even slots and the listener in odd slots.
   * Walking from length - 2 down by two visits each pair once, newest first.
   */
  public void fireMessage(LogEvent message) {
    Object[] listeners = this.listeners.getListenerList();
    for (int i = listeners.length - 2; i >= 0; i -= 2) {
      // Levels map to callbacks as 0 info, 1 debug, 3 status and 4 error, while 2 and any unknown
      // level go to onWarning. The switch is the if's only statement, so pairs registered under
      // any other key are passed over.
      if (ConverterListener.class == listeners[i])
      switch (message.getLevel())
      {
      case 0: 
        ((ConverterListener)listeners[i + 1]).onInfo(message);
        break;

      case 1: 
        ((ConverterListener)listeners[i + 1]).onDebug(message);
        break;

      case 3: 
        ((ConverterListener)listeners[i + 1]).onStatus(message);
        break;

      case 4: 
        ((ConverterListener)listeners[i + 1]).onError(message);
        break;

      case 2: 
      default: 
        ((ConverterListener)listeners[i + 1]).onWarning(message);
      }
    }
  }
  
  /**
   * Returns the live field rather than a copy, so changes made through it affect the next apply()
   * in performPasses.
   */
  public ConverterSettings getSettings() {
    return settings;
  }
  
  /**
   * Defaults to 1 and changes only through setVersion.
   */
  public int getVersion() {
    return version;
  }
  
  public ConverterOptions getOptions() {
    return options;
  }

	
  /**********************************************************************
   * Retrieve the timeScheduler.
   * NOTE: NULL is returned if timecontainer mapping hasn't been performed.
   *
   */
  public TimeScheduler getTimeScheduler() {
    // Assigned partway through performPasses, after settings.apply(). It stays null when
    // validation failed or an abort came earlier, and every convert call clears it first.
    return timeScheduler;
  }
	

  /**
   * can return null
   */
  public TransitionMapper getTransitionMapper() {
    // Built after the time scheduler, so an abort at the check between them leaves the scheduler
    // set and this still null.
    return transitionMapper;
  }

  public boolean isProcessingEnabled() {
    return processingEnabled;
  }
        
  /**********************************************************************
   * Retrieve the current snapshot of the XMT-A doc.
   */
  public Document getXmtaDocument() { return xmtaDocument; }

  public String getSourceName() { return sourceName; }
	
  public String getTargetName() { return targetName; }
	
  /**********************************************************************
   * Initializes the array of elements to converter classes.
   */
  private void initializeClassLists()
  {
    // The flag is set before any lookup, so lookups that fail are never retried, not even by later
    // instances.
    if ( classListsInitialized ) return;
    classListsInitialized = true;
    // Declared outside the try blocks so each catch can name the element whose class failed to
    // load.
    String elementName = "";
    try
      {
        // Each block below is independent: a failed Class.forName is caught, logged only in debug
        // mode, and leaves that name out of the table. createElement then warns for that name
        // instead of the whole table failing.
        elementName = "a";
        Class     elementClass = Class.forName("I4mw");
        if ( elementClass != null )
          elementClasses.put(elementName,elementClass);
      }
    catch ( Exception e )
      {
        if (debugEnabled) fireMessage(new LogEvent(this, 1, 0, "Xmto2Xmta.initializeClassLists() - Unable to create classes for " + elementName + " exception=" + e));
      }
    try
      {
        elementName = "animate";
        Class     elementClass = Class.forName("I4m2");
        if ( elementClass != null )
          elementClasses.put(elementName,elementClass);
      }
    catch ( Exception e )
      {
        if (debugEnabled) fireMessage(new LogEvent(this, 1, 0, "Xmto2Xmta.initializeClassLists() - Unable to create classes for " + elementName + " exception=" + e));
      }
    try
      {
        elementName = "animateColor";
        Class     elementClass = Class.forName("I4m6");
        if ( elementClass != null )
          elementClasses.put(elementName,elementClass);
      }
    catch ( Exception e )
      {
        if (debugEnabled) fireMessage(new LogEvent(this, 1, 0, "Xmto2Xmta.initializeClassLists() - Unable to create classes for " + elementName + " exception=" + e));
      }
    try
      {
        elementName = "animateMotion";
        Class     elementClass = Class.forName("I4m7");
        if ( elementClass != null )
          elementClasses.put(elementName,elementClass);
      }
    catch ( Exception e )
      {
        if (debugEnabled) fireMessage(new LogEvent(this, 1, 0, "Xmto2Xmta.initializeClassLists() - Unable to create classes for " + elementName + " exception=" + e));
      }
    try
      {
        elementName = "audio";
        Class     elementClass = Class.forName("unnamed.I4m8");
        if ( elementClass != null )
          elementClasses.put(elementName,elementClass);
      }
    catch ( Exception e )
      {
        if (debugEnabled) fireMessage(new LogEvent(this, 1, 0, "Xmto2Xmta.initializeClassLists() - Unable to create classes for " + elementName + " exception=" + e));
      }
    try
      {
        elementName = "backdrop";
        Class     elementClass = Class.forName("I4nf");
        if ( elementClass != null )
          elementClasses.put(elementName,elementClass);
      }
    catch ( Exception e )
      {
        if (debugEnabled) fireMessage(new LogEvent(this, 1, 0, "Xmto2Xmta.initializeClassLists() - Unable to create classes for " + elementName + " exception=" + e));
      }
    try
      {
        elementName = "body";
        Class     elementClass = Class.forName("unnamed.I4nj");
        if ( elementClass != null )
          elementClasses.put(elementName,elementClass);
      }
    catch ( Exception e )
      {
        if (debugEnabled) fireMessage(new LogEvent(this, 1, 0, "Xmto2Xmta.initializeClassLists() - Unable to create classes for " + elementName + " exception=" + e));
      }
    try
      {
        elementName = "chromakey";
        Class     elementClass = Class.forName("I4nn");
        if ( elementClass != null )
          elementClasses.put(elementName,elementClass);
      }
    catch ( Exception e )
      {
        if (debugEnabled) fireMessage(new LogEvent(this, 1, 0, "Xmto2Xmta.initializeClassLists() - Unable to create classes for " + elementName + " exception=" + e));
      }
    try
      {
        elementName = "circle";
        Class     elementClass = Class.forName("unnamed.I4nr");
        if ( elementClass != null )
          elementClasses.put(elementName,elementClass);
      }
    catch ( Exception e )
      {
        if (debugEnabled) fireMessage(new LogEvent(this, 1, 0, "Xmto2Xmta.initializeClassLists() - Unable to create classes for " + elementName + " exception=" + e));
      }
    try
      {
        elementName = "curve";
        Class     elementClass = Class.forName("I4nw");
        if ( elementClass != null )
          elementClasses.put(elementName,elementClass);
      }
    catch ( Exception e )
      {
        if (debugEnabled) fireMessage(new LogEvent(this, 1, 0, "Xmto2Xmta.initializeClassLists() - Unable to create classes for " + elementName + " exception=" + e));
      }
    try
      {
        elementName = "customAttributes";
        Class     elementClass = Class.forName("I4nx");
        if ( elementClass != null )
          elementClasses.put(elementName,elementClass);
      }
    catch ( Exception e )
      {
        if (debugEnabled) fireMessage(new LogEvent(this, 1, 0, "Xmto2Xmta.initializeClassLists() - Unable to create classes for " + elementName + " exception=" + e));
      }
    try
      {
        elementName = "customTest";
        Class     elementClass = Class.forName("I4nz");
        if ( elementClass != null )
          elementClasses.put(elementName,elementClass);
      }
    catch ( Exception e )
      {
        if (debugEnabled) fireMessage(new LogEvent(this, 1, 0, "Xmto2Xmta.initializeClassLists() - Unable to create classes for " + elementName + " exception=" + e));
      }
    try
      {
        elementName = "defs";
        Class     elementClass = Class.forName("I4n0");
        if ( elementClass != null )
          elementClasses.put(elementName,elementClass);
      }
    catch ( Exception e )
      {
        if (debugEnabled) fireMessage(new LogEvent(this, 1, 0, "Xmto2Xmta.initializeClassLists() - Unable to create classes for " + elementName + " exception=" + e));
      }
    try
      {
        elementName = "delay";
        Class     elementClass = Class.forName("I4n1");
        if ( elementClass != null )
          elementClasses.put(elementName,elementClass);
      }
    catch ( Exception e )
      {
        if (debugEnabled) fireMessage(new LogEvent(this, 1, 0, "Xmto2Xmta.initializeClassLists() - Unable to create classes for " + elementName + " exception=" + e));
      }
    try
      {
        elementName = "fontStyle";
        Class     elementClass = Class.forName("I4n2");
        if ( elementClass != null )
          elementClasses.put(elementName,elementClass);
      }
    catch ( Exception e )
      {
        if (debugEnabled) fireMessage(new LogEvent(this, 1, 0, "Xmto2Xmta.initializeClassLists() - Unable to create classes for " + elementName + " exception=" + e));
      }
    try
      {
        elementName = "group";
        Class     elementClass = Class.forName("I4n4");
        if ( elementClass != null )
          elementClasses.put(elementName,elementClass);
      }
    catch ( Exception e )
      {
        if (debugEnabled) fireMessage(new LogEvent(this, 1, 0, "Xmto2Xmta.initializeClassLists() - Unable to create classes for " + elementName + " exception=" + e));
      }
    try
      {
        elementName = "head";
        Class     elementClass = Class.forName("unnamed.I4n8");
        if ( elementClass != null )
          elementClasses.put(elementName,elementClass);
      }
    catch ( Exception e )
      {
        if (debugEnabled) fireMessage(new LogEvent(this, 1, 0, "Xmto2Xmta.initializeClassLists() - Unable to create classes for " + elementName + " exception=" + e));
      }
    try
      {
        elementName = "hotspots";
        Class     elementClass = Class.forName("I4oa");
        if ( elementClass != null )
          elementClasses.put(elementName,elementClass);
      }
    catch ( Exception e )
      {
        if (debugEnabled) fireMessage(new LogEvent(this, 1, 0, "Xmto2Xmta.initializeClassLists() - Unable to create classes for " + elementName + " exception=" + e));
      }
    try
      {
        elementName = "img";
        Class     elementClass = Class.forName("I4oc");
        if ( elementClass != null )
          elementClasses.put(elementName,elementClass);
      }
    catch ( Exception e )
      {
        if (debugEnabled) fireMessage(new LogEvent(this, 1, 0, "Xmto2Xmta.initializeClassLists() - Unable to create classes for " + elementName + " exception=" + e));
      }
    try
      {
        elementName = "layout";
        Class     elementClass = Class.forName("I4oe");
        if ( elementClass != null )
          elementClasses.put(elementName,elementClass);
      }
    catch ( Exception e )
      {
        if (debugEnabled) fireMessage(new LogEvent(this, 1, 0, "Xmto2Xmta.initializeClassLists() - Unable to create classes for " + elementName + " exception=" + e));
      }
    try
      {
        elementName = "lines";
        Class     elementClass = Class.forName("I4og");
        if ( elementClass != null )
          elementClasses.put(elementName,elementClass);
      }
    catch ( Exception e )
      {
        if (debugEnabled) fireMessage(new LogEvent(this, 1, 0, "Xmto2Xmta.initializeClassLists() - Unable to create classes for " + elementName + " exception=" + e));
      }
    try
      {
        elementName = "material";
        Class     elementClass = Class.forName("I4oh");
        if ( elementClass != null )
          elementClasses.put(elementName,elementClass);
      }
    catch ( Exception e )
      {
        if (debugEnabled) fireMessage(new LogEvent(this, 1, 0, "Xmto2Xmta.initializeClassLists() - Unable to create classes for " + elementName + " exception=" + e));
      }
    try
      {
        elementName = "meta";
        Class     elementClass = Class.forName("I4oj");
        if ( elementClass != null )
          elementClasses.put(elementName,elementClass);
      }
    catch ( Exception e )
      {
        if (debugEnabled) fireMessage(new LogEvent(this, 1, 0, "Xmto2Xmta.initializeClassLists() - Unable to create classes for " + elementName + " exception=" + e));
      }
    try
      {
        elementName = "outline";
        Class     elementClass = Class.forName("I4ok");
        if ( elementClass != null )
          elementClasses.put(elementName,elementClass);
      }
    catch ( Exception e )
      {
        if (debugEnabled) fireMessage(new LogEvent(this, 1, 0, "Xmto2Xmta.initializeClassLists() - Unable to create classes for " + elementName + " exception=" + e));
      }
    try
      {
        elementName = "par";
        Class     elementClass = Class.forName("unnamed.I4om");
        if ( elementClass != null )
          elementClasses.put(elementName,elementClass);
      }
    catch ( Exception e )
      {
        if (debugEnabled) fireMessage(new LogEvent(this, 1, 0, "Xmto2Xmta.initializeClassLists() - Unable to create classes for " + elementName + " exception=" + e));
      }
    try
      {
        elementName = "param";
        Class     elementClass = Class.forName("I4oo");
        if ( elementClass != null )
          elementClasses.put(elementName,elementClass);
      }
    catch ( Exception e )
      {
        if (debugEnabled) fireMessage(new LogEvent(this, 1, 0, "Xmto2Xmta.initializeClassLists() - Unable to create classes for " + elementName + " exception=" + e));
      }
    try
      {
        elementName = "points";
        Class     elementClass = Class.forName("I4oq");
        if ( elementClass != null )
          elementClasses.put(elementName,elementClass);
      }
    catch ( Exception e )
      {
        if (debugEnabled) fireMessage(new LogEvent(this, 1, 0, "Xmto2Xmta.initializeClassLists() - Unable to create classes for " + elementName + " exception=" + e));
      }
    try
      {
        elementName = "polygons";
        Class     elementClass = Class.forName("I4or");
        if ( elementClass != null )
          elementClasses.put(elementName,elementClass);
      }
    catch ( Exception e )
      {
        if (debugEnabled) fireMessage(new LogEvent(this, 1, 0, "Xmto2Xmta.initializeClassLists() - Unable to create classes for " + elementName + " exception=" + e));
      }
    try
      {
        elementName = "rectangle";
        Class     elementClass = Class.forName("unnamed.I4os");
        if ( elementClass != null )
          elementClasses.put(elementName,elementClass);
      }
    catch ( Exception e )
      {
        if (debugEnabled) fireMessage(new LogEvent(this, 1, 0, "Xmto2Xmta.initializeClassLists() - Unable to create classes for " + elementName + " exception=" + e));
      }
    try
      {
        elementName = "region";
        Class     elementClass = Class.forName("unnamed.I4ot");
        if ( elementClass != null )
          elementClasses.put(elementName,elementClass);
      }
    catch ( Exception e )
      {
        if (debugEnabled) fireMessage(new LogEvent(this, 1, 0, "Xmto2Xmta.initializeClassLists() - Unable to create classes for " + elementName + " exception=" + e));
      }
    try
      {
        elementName = "seq";
        Class     elementClass = Class.forName("unnamed.I4ov");
        if ( elementClass != null )
          elementClasses.put(elementName,elementClass);
      }
    catch ( Exception e )
      {
        if (debugEnabled) fireMessage(new LogEvent(this, 1, 0, "Xmto2Xmta.initializeClassLists() - Unable to create classes for " + elementName + " exception=" + e));
      }
    try
      {
        elementName = "set";
        Class     elementClass = Class.forName("I4ow");
        if ( elementClass != null )
          elementClasses.put(elementName,elementClass);
      }
    catch ( Exception e )
      {
        if (debugEnabled) fireMessage(new LogEvent(this, 1, 0, "Xmto2Xmta.initializeClassLists() - Unable to create classes for " + elementName + " exception=" + e));
      }
    try
      {
        elementName = "string";
        Class     elementClass = Class.forName("unnamed.I4ox");
        if ( elementClass != null )
          elementClasses.put(elementName,elementClass);
      }
    catch ( Exception e )
      {
        if (debugEnabled) fireMessage(new LogEvent(this, 1, 0, "Xmto2Xmta.initializeClassLists() - Unable to create classes for " + elementName + " exception=" + e));
      }
    try
      {
        elementName = "switch";
        Class     elementClass = Class.forName("I4oz");
        if ( elementClass != null )
          elementClasses.put(elementName,elementClass);
      }
    catch ( Exception e )
      {
        if (debugEnabled) fireMessage(new LogEvent(this, 1, 0, "Xmto2Xmta.initializeClassLists() - Unable to create classes for " + elementName + " exception=" + e));
      }
    try
      {
        elementName = "texture";
        Class     elementClass = Class.forName("I4o0");
        if ( elementClass != null )
          elementClasses.put(elementName,elementClass);
      }
    catch ( Exception e )
      {
        if (debugEnabled) fireMessage(new LogEvent(this, 1, 0, "Xmto2Xmta.initializeClassLists() - Unable to create classes for " + elementName + " exception=" + e));
      }
    try
      {
        elementName = "topLayout";
        Class     elementClass = Class.forName("I4o3");
        if ( elementClass != null )
          elementClasses.put(elementName,elementClass);
      }
    catch ( Exception e )
      {
        if (debugEnabled) fireMessage(new LogEvent(this, 1, 0, "Xmto2Xmta.initializeClassLists() - Unable to create classes for " + elementName + " exception=" + e));
      }
    try
      {
        elementName = "transformation";
        Class     elementClass = Class.forName("I4o4");
        if ( elementClass != null )
          elementClasses.put(elementName,elementClass);
      }
    catch ( Exception e )
      {
        if (debugEnabled) fireMessage(new LogEvent(this, 1, 0, "Xmto2Xmta.initializeClassLists() - Unable to create classes for " + elementName + " exception=" + e));
      }
    try
      {
        elementName = "transition";
        Class     elementClass = Class.forName("unnamed.I4o6");
        if ( elementClass != null )
          elementClasses.put(elementName,elementClass);
      }
    catch ( Exception e )
      {
        if (debugEnabled) fireMessage(new LogEvent(this, 1, 0, "Xmto2Xmta.initializeClassLists() - Unable to create classes for " + elementName + " exception=" + e));
      }
    try
      {
        elementName = "transitionFilter";
        Class     elementClass = Class.forName("I4o8");
        if ( elementClass != null )
          elementClasses.put(elementName,elementClass);
      }
    catch ( Exception e )
      {
        if (debugEnabled) fireMessage(new LogEvent(this, 1, 0, "Xmto2Xmta.initializeClassLists() - Unable to create classes for " + elementName + " exception=" + e));
      }
    try
      {
        elementName = "use";
        Class     elementClass = Class.forName("I4o9");
        if ( elementClass != null )
          elementClasses.put(elementName,elementClass);
      }
    catch ( Exception e )
      {
        if (debugEnabled) fireMessage(new LogEvent(this, 1, 0, "Xmto2Xmta.initializeClassLists() - Unable to create classes for " + elementName + " exception=" + e));
      }
    try
      {
        elementName = "video";
        Class     elementClass = Class.forName("I4pb");
        if ( elementClass != null )
          elementClasses.put(elementName,elementClass);
      }
    catch ( Exception e )
      {
        if (debugEnabled) fireMessage(new LogEvent(this, 1, 0, "Xmto2Xmta.initializeClassLists() - Unable to create classes for " + elementName + " exception=" + e));
      }
    try
      {
        // Entry for the root element; buildConvertTree requires the instance built from it to be
        // an XmtoRootPlaceholder.
        elementName = "XMT-O";
        Class     elementClass = Class.forName("unnamed.I4pc");
        if ( elementClass != null )
          elementClasses.put(elementName,elementClass);
      }
    catch ( Exception e )
      {
        if (debugEnabled) fireMessage(new LogEvent(this, 1, 0, "Xmto2Xmta.initializeClassLists() - Unable to create classes for " + elementName + " exception=" + e));
      }
    try
      {
        elementName = "xmtaMedia";
        Class     elementClass = Class.forName("I4pd");
        if ( elementClass != null )
          elementClasses.put(elementName,elementClass);
      }
    catch ( Exception e )
      {
        if (debugEnabled) fireMessage(new LogEvent(this, 1, 0, "Xmto2Xmta.initializeClassLists() - Unable to create classes for " + elementName + " exception=" + e));
      }
		
    // Hashtable enumeration order is unspecified, so this dump need not follow the order of
    // registration.
    if (debugEnabled) {
      Enumeration keys = elementClasses.keys();
      while ( keys.hasMoreElements() ) {
        elementName = (String)keys.nextElement();
        Class clazz = (Class)elementClasses.get(elementName);
        fireMessage(new LogEvent(this, 1, 0, "Xmto2Xmta.initializeClassLists() - Created elementName=" + elementName + " treeClass=" + clazz));
      }
    }
  }

  /**
   * Stage order matters: syntax validation sees the untouched tree, the first four mappers run
   * before settings.apply() and time scheduling, and the XMT-A tree is only written after all
   * thirteen mappers have run.
   */
  private void performPasses() {
    if ( debugEnabled ) {
      fireMessage(new LogEvent(this, 1, 0, "Xmto2Xmta.performPasses() - entered"));
      fireMessage(new LogEvent(this, 1, 0, "Xmto2Xmta.performPasses() - begin doValidateSyntax"));
    }
		
    long beginSyntaxValidation = System.currentTimeMillis();
    validateSyntax(xmtoRoot);
    long endSyntaxValidation = System.currentTimeMillis();
    if ( debugEnabled )
      fireMessage(new LogEvent(this, 1, 0, "Xmto2Xmta.performPasses() - ended doValidateSyntax elapsed time=" + TimeUtil.formatElapsed(endSyntaxValidation, beginSyntaxValidation)));

    progress++;
    // Each check after progress++ lets an abort take effect at a stage boundary; a stage that is
    // already running is not interrupted by this code.
    if ( aborted ) return;

    // All four mappers are constructed before the first map() runs, so their constructors see the
    // tree as validation left it. Each one gets the same shared tables and root.
    AnimationMapper[] passes =
      new AnimationMapper[] {
      new CustomTestMapper(this, namedElements, scratch, xmtoRoot),
      new PruneSystemTestMapper(this, namedElements, scratch, xmtoRoot),
      new PruneCustomTestMapper(this, namedElements, scratch, xmtoRoot),
      new StructureMapper(this, namedElements, scratch, xmtoRoot)
    };

    for ( int i = 0; i < passes.length; i++ )
      {
        if ( debugEnabled )
          fireMessage(new LogEvent(this, 1, 0, "Xmto2Xmta.performPasses() - begin " + passes[i].getClass().getName()));
        // formatElapsed takes the end time first, both here and in the timings below.
        long start = System.currentTimeMillis();
        passes[i].map();
        long end = System.currentTimeMillis();
        if ( debugEnabled ) 
          fireMessage(new LogEvent(this, 1, 0, "Xmto2Xmta.performPasses() - ended " + passes[i].getClass().getName() + " elapsed time=" + TimeUtil.formatElapsed(end, start)));

        progress++;
        if ( aborted ) return;
      }
		
    // Runs between the two groups of mappers and before the TimeScheduler is built.
    settings.apply();
	
    if ( debugEnabled ) 
      fireMessage(new LogEvent(this, 1, 0, "Xmto2Xmta.performPasses() - begin timeScheduler"));
	
    long beginTimeScheduler = System.currentTimeMillis();
    // The scheduling work is done by the constructor call; the resulting object is kept and
    // exposed through getTimeScheduler.
    timeScheduler = new TimeScheduler(this,
                                      namedElements, scratch, xmtoRoot);
    long endTimeScheduler = System.currentTimeMillis();
    if ( debugEnabled )
      fireMessage(new LogEvent(this, 1, 0, "Xmto2Xmta.performPasses() - ended timeScheduler elapsed time=" + TimeUtil.formatElapsed(endTimeScheduler, beginTimeScheduler)));
	
    if ( debugEnabled ) 
      fireMessage(new LogEvent(this, 1, 0, "Xmto2Xmta.performPasses() - begin transitionMapper"));
		
    // Counts the scheduler stage.
    progress++;
    if ( aborted ) return;

    long beginTransitionMapper = System.currentTimeMillis();
    transitionMapper = new TransitionMapper(this,
                                            namedElements,scratch,xmtoRoot);
    long endTransitionMapper = System.currentTimeMillis();
    if ( debugEnabled )
      fireMessage(new LogEvent(this, 1, 0, "Xmto2Xmta.performPasses() - ended transitionMapper elapsed time=" + TimeUtil.formatElapsed(endTransitionMapper, beginTransitionMapper)));
	
    progress++;
    if ( aborted ) return;

    // The second group is constructed only after both the scheduler and the transition mapper
    // exist, and its nine passes run in this order, ending with TimeContainerMapper.
    passes = new AnimationMapper[] {
      new StructureMapper2(this, namedElements, scratch, xmtoRoot),
      new GroupMapper(this, namedElements, scratch, xmtoRoot),
      new MediaMapper(this, namedElements, scratch, xmtoRoot),
      new XmediaChildrenMapper(this,namedElements,scratch,xmtoRoot),
      new XmtaMediaMapper(this,namedElements,scratch,xmtoRoot),
      new AugmentationMapper(this, namedElements, scratch, xmtoRoot),
      new UseMapper(this, namedElements, scratch, xmtoRoot),
      new AnimationMapper2(this, namedElements, scratch, xmtoRoot),
      new TimeContainerMapper(this, namedElements, scratch, xmtoRoot)
    };

    for ( int i = 0; i < passes.length; i++ )
      {
        if ( debugEnabled ) 
          fireMessage(new LogEvent(this, 1, 0, "Xmto2Xmta.performPasses() - begin " + passes[i].getClass().getName()));

        long begin = System.currentTimeMillis();
        passes[i].map();
        long end = System.currentTimeMillis();

        if ( debugEnabled ) 
          fireMessage(new LogEvent(this, 1, 0, "Xmto2Xmta.performPasses() - ended " + passes[i].getClass().getName() + " elapsed time=" + TimeUtil.formatElapsed(end, begin)));

        progress++;
        if ( aborted ) return;
      }

    if ( debugEnabled ) 
      fireMessage(new LogEvent(this, 1, 0, "Xmto2Xmta.performPasses() - begin doInsertIntoXmtaTree"));
		
    long beginInsertIntoXmtaTree = System.currentTimeMillis();
    // Insertion comes first: the pre-order insert walk covers the whole tree before any node's
    // doFinishXmtaTree is called.
    insertIntoXmtaTree(xmtoRoot);
    finalizeXmtaTree(xmtoRoot);
    long endInsertIntoXmtaTree = System.currentTimeMillis();
    if ( debugEnabled )
      fireMessage(new LogEvent(this, 1, 0, "Xmto2Xmta.performPasses() - ended doInsertIntoXmtaTree elapsed time=" + TimeUtil.formatElapsed(endInsertIntoXmtaTree, beginInsertIntoXmtaTree)));
	
    if ( debugEnabled ) 
      fireMessage(new LogEvent(this, 1, 0, "Xmto2Xmta.performPasses() - begin XmtaOptimizer"));
	
    progress++;
    if ( aborted ) return;

    // The optimizer works directly on the output document, with the default configuration, after
    // every node has been inserted and finished.
    long beginXmtaOptimizer = System.currentTimeMillis();
    (new Optimizer()).doOptimizations(this,
                                      getXmtaDocument(), OptimizerConfig.getDefault());
    long endXmtaOptimizer = System.currentTimeMillis();
    if ( debugEnabled )
      fireMessage(new LogEvent(this, 1, 0, "Xmto2Xmta.performPasses() - ended XmtaOptimizer elapsed time=" + TimeUtil.formatElapsed(endXmtaOptimizer, beginXmtaOptimizer)));
	
    if ( debugEnabled ) 
      fireMessage(new LogEvent(this, 1, 0, "Xmto2Xmta.performPasses() - exiting"));
	
    // Final stage count: one step in convert plus eighteen here gives 19 for a complete run.
    progress++;
    if ( aborted ) return;
  }

  /**
   * The new object is bound to this converter at the next convert call, not here.
   */
  public void setSettings(ConverterSettings settings) {
    this.settings = settings;
  }
  
  public void setVerbosity(int verbosity) {
    this.verbosity = verbosity;
  }
  
  public void setVersion(int version) {
    this.version = version;
  }
  
  public void setOptions(ConverterOptions options) {
    this.options = options;
  }
  
  public void setProcessingEnabled(boolean processingEnabled) {
    this.processingEnabled = processingEnabled;
  }
  
  /**
   * Unlike setTargetName, this accepts null, so getSourceName can return null.
   */
  public void setSourceName(String sourceName) {
    this.sourceName = sourceName;
  }
  
  public void setTargetName(String targetName) {
    // A null argument is ignored and the previous name is kept.
    if (targetName != null) {
      this.targetName = targetName;
    }
  }
}
