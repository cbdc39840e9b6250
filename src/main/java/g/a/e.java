package g.a;

/**
 * Adds no members of its own to l0.
 */
public interface e extends l0  {
}
