/*
 * A node in a propagation graph, joined to Link objects as their source or target. propagate tries
 * to push a value through those links. When one takes it, the node marks itself done and notifies
 * its outputs, then its owner, then its inputs. After that, propagate always returns false.
 * complete runs the same notification without trying any link.
 */
package unnamed;

import java.util.Vector;

public class Node2 {
   private boolean started;
   private double startValue;
   private double lastValue;
   private boolean done;
   private Vector inputs = new Vector();
   private Vector outputs = new Vector();
   private SolverListener owner;
   private int level;

   public Node2(int level, SolverListener owner) {
      this.owner = owner;
      this.level = level;
      this.done = false;
      // started stays true until the first value, which then becomes startValue.
      this.started = true;
      this.lastValue = -1.0D;
   }

   public void addOutput(Link link) {
      // A link already sourced here is not added again.
      if(link.getSource() == this) {
         return;
      }

      link.setSource(this);
      this.outputs.addElement(link);
   }

   public void addInput(Link link) {
      if(link.getTarget() == this) {
         return;
      }

      link.setTarget(this);
      this.inputs.addElement(link);
   }

   public boolean propagate(double value) {
      double[] temp = new double[1];
      if(this.tryPropagate(value, temp)) {
         // finish gets temp[0], which starts as value and holds whatever the succeeding link left
         // in it.
         this.finish(temp[0]);
         return true;
      } else {
         return false;
      }
   }

   private boolean tryPropagate(double value, double[] result) {
      if(this.done) {
         return false;
      } else {
         if(this.started) {
            this.started = false;
            this.startValue = value;
         }

         this.lastValue = value;
         if(result == null) {
            result = new double[1];
         }

         result[0] = value;

         int i;
         int outputCount = this.getOutputCount();
         for(i = 0; i < outputCount; ++i) {
            // The first output that accepts the value directly is committed and ends the attempt.
            if(this.getOutput(i).propagate(value, result)) {
               this.getOutput(i).commit();
               return true;
            }
         }

         int inputCount = this.getInputCount();
         for(i = 0; i < inputCount; ++i) {
            // Falling back to forwarding needs every input ready and every output accepting the
            // value.
            if(!this.getInput(i).isReady()) {
               return false;
            }
         }

         outputCount = this.getOutputCount();
         for(i = 0; i < outputCount; ++i) {
            if(!this.getOutput(i).accepts(value)) {
               return false;
            }
         }

         float maxWeight = -1.0F;

         // only the outputs with the highest weight get a chance to forward the value
         outputCount = this.getOutputCount();
         for(i = 0; i < outputCount; ++i) {
            // >= keeps ties, so every output sharing the top weight gets a turn in list order. If
            // all weights are below -1, maxWeight stays -1 and none qualifies.
            if(this.getOutput(i).getWeight() >= maxWeight) {
               maxWeight = this.getOutput(i).getWeight();
            }
         }

         for(i = 0; i < outputCount; ++i) {
            if(this.getOutput(i).getWeight() >= maxWeight && this.getOutput(i).forward(value, result)) {
               return true;
            }
         }

         return false;
      }
   }

   private void finish(double value) {
      // done is set first, so any propagate call made during these notifications returns false.
      this.done = true;

      int i;
      int outputCount = this.getOutputCount();
      for(i = 0; i < outputCount; ++i) {
         this.getOutput(i).sourceFinished(value);
      }

      this.owner.nodeFinished();

      int inputCount = this.getInputCount();
      for(i = 0; i < inputCount; ++i) {
         this.getInput(i).targetFinished(value);
      }

   }

   public void complete(double value) {
      // No done check here, so calling complete on a finished node notifies everyone again.
      this.finish(value);
   }

   public Link getOutput(int index) {
      return (Link)this.outputs.elementAt(index);
   }

   public int getLevel() {
      return this.level;
   }

   public int getOutputCount() {
      return this.outputs.size();
   }

   public int getInputCount() {
      return this.inputs.size();
   }

   public Link getInput(int index) {
      return (Link)this.inputs.elementAt(index);
   }
}
