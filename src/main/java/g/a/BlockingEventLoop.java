package g.a;

public final class BlockingEventLoop extends kotlinx.coroutines.EventLoopImplBase {
   public final Thread j;

   public BlockingEventLoop(Thread j) {
      this.j = j;
   }

   /**
    * Returns the thread passed at construction; e0.a() passes the calling thread.
    */
   @Override
   public Thread getThread() {
      return this.j;
   }
}
