/*
 * Links a parent JobSupport to a child job in two directions. invoke passes the parent to the
 * child's parentCancelled, and childCancelled hands a child's cause to the parent's cancelImpl.
 */
package g.a;

import app.text.helper.StringHelper;
import kotlinx.coroutines.JobSupport;

public final class ChildHandleNode extends JobCancellingNode<JobSupport> implements ChildHandle {
   /**
    * invoke casts it to JobSupport, so it must be one.
    */
   public final ChildJob childJob;

   public ChildHandleNode(JobSupport parent, ChildJob childJob) {
      super(parent);
      this.childJob = childJob;
   }

   /**
    * True only when both calls on the parent succeed; && skips handlesException when cancelImpl(cause) is false.
    */
   @Override
   public boolean childCancelled( Throwable cause) {
      JobSupport parentJob = this.job;
      return parentJob.cancelImpl$kotlinx_coroutines_core(cause) && parentJob.getHandlesException$kotlinx_coroutines_core();
   }

   /**
    * The cause is ignored; the child receives the parent itself.
    */
   @Override
   public void invoke( Throwable cause) {
      ((JobSupport) this.childJob).parentCancelled(this.job);
   }

   @Override
   public String toString() {
      // E.g. gives ChildHandle[ followed by the child's own toString and a closing bracket.
      StringBuilder sb = StringHelper.newBuilder("ChildHandle[")
              .append(this.childJob)
              .append(']');
      return sb.toString();
   }

   /**
    * The cause must be a Throwable, otherwise the cast throws ClassCastException.
    */
   @Override
   public Object invoke(Object cause) {
      this.invoke((Throwable) cause);
      // Function1 callers expect Unit back.
      return kotlin.Unit.INSTANCE;
   }
}
