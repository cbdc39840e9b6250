package g.a;

/**
 * Adds a boolean method over a0 taking a cause; d implements it.
 */
public interface c extends a0  {

   boolean a( Throwable cause);
}
