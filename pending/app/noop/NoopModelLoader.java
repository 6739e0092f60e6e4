/*
 * Loader implementation whose only member is a constructor that ignores its Marker argument.
 */
package app.noop;

final class NoopModelLoader implements Loader {

    NoopModelLoader(final Marker marker) {
    }
}
