/*
 * Holds two shared marker symbols and a factory for event loops bound to the current thread.
 */
package g.a;

public final class EventLoops {
   /**
    * Created once when the class loads; the string is the symbol's name.
    */
   public static final kotlinx.coroutines.internal.Symbol REMOVED_TASK = new kotlinx.coroutines.internal.Symbol("REMOVED_TASK");
   public static final kotlinx.coroutines.internal.Symbol CLOSED_EMPTY = new kotlinx.coroutines.internal.Symbol("CLOSED_EMPTY");

   /**
    * Builds a new BlockingEventLoop on each call, bound to the calling thread.
    */
   public static final kotlinx.coroutines.EventLoop createEventLoop() {
      Thread thread = Thread.currentThread();
      return new BlockingEventLoop(thread);
   }

}
