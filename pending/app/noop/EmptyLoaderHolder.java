/*
 * Holds one shared Loader, starting as a NoopModelLoader built with a null marker.
 */
package app.noop;

public final class EmptyLoaderHolder {

    private static final Loader emptyLoader = new NoopModelLoader(null);

    private static volatile Loader loader = emptyLoader;

    public static Loader getLoader() {
        return loader;
    }
}
