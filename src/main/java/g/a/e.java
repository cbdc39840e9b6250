package g.a;

/**
 * Adds no members of its own to Job.
 */
public interface e extends kotlinx.coroutines.Job  {
}
