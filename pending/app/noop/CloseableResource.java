/*
 * Final, empty subclass that adds no members to the package's abstract Closeable base.
 */
package app.noop;

public final class CloseableResource extends CloseableBase {

}
