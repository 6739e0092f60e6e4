/*
 * Package-private abstract base that implements Closeable and declares no members of its own.
 */
package app.noop;

import java.io.Closeable;

abstract class CloseableBase implements Closeable {
}
