/*
 * A dispatcher that keeps work where it is: callers that honour isDispatchNeeded run blocks in
 * place instead of dispatching them.
 */
package g.a;

public final class Unconfined extends kotlinx.coroutines.CoroutineDispatcher {


   /**
    * Always throws; isDispatchNeeded below always returns false. INSTANCE is the shared instance.
    */
   @Override
   public void dispatch(kotlin.coroutines.CoroutineContext context, Runnable block) {
      throw new UnsupportedOperationException();
   }

   @Override
   public boolean isDispatchNeeded(kotlin.coroutines.CoroutineContext context) {
      return false;
   }

   @Override
   public String toString() {
      return "Unconfined";
   }
   public static  final Unconfined INSTANCE = new Unconfined();
}
