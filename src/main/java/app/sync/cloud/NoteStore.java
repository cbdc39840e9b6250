/*
 * Marker interface for note stores; it declares no methods.
 */
package app.sync.cloud;

public interface NoteStore {
}
