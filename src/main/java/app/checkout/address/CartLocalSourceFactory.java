/*
 * Builds a CartLocalSource by delegating to the DataSourceModule's provider method;
 * checkNotNullFromProvides throws rather than pass on a null result.
 */
package app.checkout.address;

import com.zaldedex.module.local.AppDatabase;
import com.zaldedex.module.local.features.cart.CartLocalSource;

import kotlinx.coroutines.CoroutineDispatcher;

import dagger.internal.Preconditions;

public final class CartLocalSourceFactory {
  public static CartLocalSource newInstance(DataSourceModule module, AppDatabase roomDatabase,
      CoroutineDispatcher dispatcherIo) {
    return Preconditions.checkNotNullFromProvides(module.provideCartLocalSource(roomDatabase, dispatcherIo));
  }
}
