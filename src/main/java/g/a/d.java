package g.a;

import app.text.helper.StringHelper;

public final class d extends n0<q0> implements c {
   public final e i;

   public d(q0 parent, e childJob) {
      super(parent);
      this.i = childJob;
   }

   /**
    * True only when both calls on the parent succeed; && skips f() when b(cause) is false.
    */
   @Override
   public boolean a( Throwable cause) {
      q0 parentJob = this.h;
      return parentJob.b((Object) cause) && parentJob.f();
   }

   /**
    * The cause is ignored; the child receives the parent itself.
    */
   @Override
   public void b( Throwable cause) {
      e child = this.i;
      w0 parentJob = this.h;
      ((q0) child).b(parentJob);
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
      return k.i_2.a;
   }
}
