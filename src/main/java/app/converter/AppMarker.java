/*
 * Declares an empty interface with no methods for types to implement.
 */
package app.converter;

public interface AppMarker {
}
