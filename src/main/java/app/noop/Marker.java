/*
 * Package-private final class with no members, used as NoopModelLoader's constructor parameter
 * type.
 */
package app.noop;

final class Marker {

}
