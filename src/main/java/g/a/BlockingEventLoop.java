/*
 * An event loop pinned to the thread given at construction, which getThread reports back.
 */
package g.a;

public final class BlockingEventLoop extends kotlinx.coroutines.EventLoopImplBase {
   public final Thread thread;

   public BlockingEventLoop(Thread thread) {
      this.thread = thread;
   }

   /**
    * Returns the thread passed at construction; EventLoops.createEventLoop() passes the calling thread.
    */
   @Override
   public Thread getThread() {
      return this.thread;
   }
}
