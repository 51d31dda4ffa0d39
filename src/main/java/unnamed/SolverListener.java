package unnamed;

/** Told by a Node2 when it finishes; the caller implements it. */
public interface SolverListener {
   public void nodeFinished();
}
