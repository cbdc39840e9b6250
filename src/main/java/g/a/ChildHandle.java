/*
 * A handle for a parent-child job link that the child can also notify of its own cancellation.
 */
package g.a;

/**
 * Adds a boolean method over DisposableHandle taking a cause; ChildHandleNode implements it.
 */
public interface ChildHandle extends kotlinx.coroutines.DisposableHandle  {

   boolean childCancelled( Throwable cause);
}
