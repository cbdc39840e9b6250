package g.a;

public final class b extends d0 {
   public final Thread j;

   public b(Thread j) {
      this.j = j;
   }

   /**
    * Returns the thread passed at construction; e0.a() passes the calling thread.
    */
   @Override
   public Thread k() {
      return this.j;
   }
}
