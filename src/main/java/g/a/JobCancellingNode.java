/*
 * Base for nodes tied to one job. The job is fixed at construction, and subclasses supply both
 * invoke overloads.
 */
package g.a;

/**
 * A node that holds its job and is told the job's completion cause. Written here: kotlinx's
 * JobCancellingNode can't be extended from Java (its invoke returns void, Function1's returns Unit).
 */
public abstract class JobCancellingNode<J extends kotlinx.coroutines.Job> implements kotlinx.coroutines.DisposableHandle {
   public final J job;

   public JobCancellingNode(J job) {
      this.job = job;
   }

   public abstract void invoke(Throwable cause);

   /**
    * The Function1-style overload; ChildHandleNode casts its argument and delegates to the
    * Throwable one.
    */
   public abstract Object invoke(Object cause);

   /** Nothing registers the node, so there is nothing to remove. */
   @Override
   public void dispose() {
   }
}
