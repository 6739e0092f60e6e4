/*
 * Supplies the IO coroutine dispatcher from a DispatcherSource, throwing if that source returns
 * null.
 */
package app.dispatch;

import kotlinx.coroutines.CoroutineDispatcher;

import dagger.internal.Preconditions;

public final class IoDispatcherProvider {
  public static CoroutineDispatcher provideIoDispatcher(DispatcherSource dispatcherSource) {
    return Preconditions.checkNotNullFromProvides(dispatcherSource.ioDispatcher());
  }
}
