package app.dispatch;

import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.Dispatchers;

/**
 * The coroutine dispatchers the data layer and the view models run on.
 */
public final class DispatcherSource {
  public CoroutineDispatcher ioDispatcher() {
    return Dispatchers.getIO();
  }

  public CoroutineDispatcher mainDispatcher() {
    return Dispatchers.getMain();
  }
}
