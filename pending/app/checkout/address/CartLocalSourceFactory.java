package app.checkout.address;

import com.zaldedex.module.local.AppDatabase;
import com.zaldedex.module.local.features.cart.CartLocalSource;

import kotlinx.coroutines.CoroutineDispatcher;

import provision.InstanceFactory;
import provision.ProvisionChecks;

public final class CartLocalSourceFactory implements InstanceFactory<CartLocalSource> {
  public static CartLocalSource newInstance(DataSourceModule module, AppDatabase roomDatabase,
      CoroutineDispatcher dispatcherIo) {
    return ProvisionChecks.checkProvided(module.provideCartLocalSource(roomDatabase, dispatcherIo));
  }
}
