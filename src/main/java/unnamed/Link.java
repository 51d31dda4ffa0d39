package unnamed;

/** The caller's constraint between a source and a target Node2; the caller implements it. */
public interface Link {
   public Node2 getSource();

   public void setSource(Node2 source);

   public Node2 getTarget();

   public void setTarget(Node2 target);

   public boolean propagate(double value, double[] result);

   public void commit();

   public boolean isReady();

   public boolean accepts(double value);

   public float getWeight();

   public boolean forward(double value, double[] result);

   public void sourceFinished(double value);

   public void targetFinished(double value);
}
