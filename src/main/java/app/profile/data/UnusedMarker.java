/*
 * Declares an empty final class with no fields or methods.
 */
package app.profile.data;

public final class UnusedMarker {
}
