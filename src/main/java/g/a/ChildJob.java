package g.a;

/**
 * Adds no members of its own to Job.
 */
public interface ChildJob extends kotlinx.coroutines.Job  {
}
