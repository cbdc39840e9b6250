package g.a;

import app.text.helper.StringHelper;
import kotlinx.coroutines.JobSupport;
import kotlinx.coroutines.ParentJob;

public final class ChildHandleNode extends JobCancellingNode<JobSupport> implements ChildHandle {
   public final ChildJob i;

   public ChildHandleNode(JobSupport parent, ChildJob childJob) {
      super(parent);
      this.i = childJob;
   }

   /**
    * True only when both calls on the parent succeed; && skips handlesException when cancelImpl(cause) is false.
    */
   @Override
   public boolean a( Throwable cause) {
      JobSupport parentJob = this.h;
      return parentJob.cancelImpl$kotlinx_coroutines_core((Object) cause) && parentJob.getHandlesException$kotlinx_coroutines_core();
   }

   /**
    * The cause is ignored; the child receives the parent itself.
    */
   @Override
   public void b( Throwable cause) {
      ChildJob child = this.i;
      ParentJob parentJob = this.h;
      ((JobSupport) child).parentCancelled(parentJob);
   }

   @Override
   public String toString() {
      StringBuilder sb = StringHelper.newBuilder("ChildHandle[")
              .append(this.i)
              .append(']');
      return sb.toString();
   }

   /**
    * The cause must be a Throwable, otherwise the cast throws ClassCastException.
    */
   @Override
   public Object a(Object cause) {
      this.b((Throwable) cause);
      return kotlin.Unit.INSTANCE;
   }
}
