package g.a;

public final class EventLoops {
   public static final kotlinx.coroutines.internal.Symbol a = new kotlinx.coroutines.internal.Symbol("REMOVED_TASK");
   public static final kotlinx.coroutines.internal.Symbol b = new kotlinx.coroutines.internal.Symbol("CLOSED_EMPTY");

   /**
    * Builds a new b on each call, bound to the calling thread.
    */
   public static final kotlinx.coroutines.EventLoop a() {
      Thread thread = Thread.currentThread();
      return new BlockingEventLoop(thread);
   }

}
