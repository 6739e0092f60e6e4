package app.dispatch;

import kotlinx.coroutines.CoroutineDispatcher;

import inject.DispatcherProvider;
import inject.Dispatchers;

public final class MainDispatcherProvider
    implements DispatcherProvider<CoroutineDispatcher> {
  public static CoroutineDispatcher provideMainDispatcher(DispatcherSource dispatcherSource) {
    // Static, so it can be called without an instance. The value comes from the source's
    // mainDispatcher.
    return Dispatchers.checkNotNull(dispatcherSource.mainDispatcher());
  }
}
