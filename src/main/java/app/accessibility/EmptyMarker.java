/*
 * Declares an empty final class with no members or behavior.
 */
package app.accessibility;

public final class EmptyMarker {
}
