package g.a;

/**
 * Adds a boolean method over DisposableHandle taking a cause; d implements it.
 */
public interface c extends kotlinx.coroutines.DisposableHandle  {

   boolean a( Throwable cause);
}
