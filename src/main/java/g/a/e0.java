package g.a;

public final class e0 {
   public static final g.a.a.o a = new g.a.a.o("REMOVED_TASK");
   public static final g.a.a.o b = new g.a.a.o("CLOSED_EMPTY");

   /**
    * Builds a new b on each call, bound to the calling thread.
    */
   public static final c0 a() {
      Thread thread = Thread.currentThread();
      return new b(thread);
   }

}
