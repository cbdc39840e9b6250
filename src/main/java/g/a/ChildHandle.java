package g.a;

/**
 * Adds a boolean method over DisposableHandle taking a cause; d implements it.
 */
public interface ChildHandle extends kotlinx.coroutines.DisposableHandle  {

   boolean a( Throwable cause);
}
