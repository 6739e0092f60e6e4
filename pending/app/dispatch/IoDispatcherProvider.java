package app.dispatch;

import kotlinx.coroutines.CoroutineDispatcher;

import inject.DispatcherProvider;
import inject.Dispatchers;

public final class IoDispatcherProvider
    implements DispatcherProvider<CoroutineDispatcher> {
  public static CoroutineDispatcher provideIoDispatcher(DispatcherSource dispatcherSource) {
    // Static, so it can be called without an instance. The value comes from the source's
    // ioDispatcher.
    return Dispatchers.checkNotNull(dispatcherSource.ioDispatcher());
  }
}
