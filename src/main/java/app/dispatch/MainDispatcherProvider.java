/*
 * Supplies the main coroutine dispatcher from a DispatcherSource, throwing if that source returns
 * null.
 */
package app.dispatch;

import kotlinx.coroutines.CoroutineDispatcher;

import dagger.internal.Preconditions;

public final class MainDispatcherProvider {
  public static CoroutineDispatcher provideMainDispatcher(DispatcherSource dispatcherSource) {
    return Preconditions.checkNotNullFromProvides(dispatcherSource.mainDispatcher());
  }
}
