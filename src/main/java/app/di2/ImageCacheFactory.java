/*
 * Returns the AddressesRepository that DataSourceModule.createAddressesRepository builds from the
 * remote address source, the AddressService, the session store and a coroutine dispatcher, passed
 * in that order; a null result is rejected with NullPointerException instead of being returned to
 * the caller.
 */
package app.di2;

import app.address.AddressService;
import app.session.SessionStore;

import addresses.AddressRemoteSource;
import addresses.AddressesRepository;

import kotlinx.coroutines.CoroutineDispatcher;

import dagger.internal.Preconditions;

public final class ImageCacheFactory {
  public static AddressesRepository provide(DataSourceModule dataSourceModule, AddressRemoteSource addressRemoteSource, AddressService addressService, SessionStore sessionStore, CoroutineDispatcher coroutineDispatcher) {
    return Preconditions.checkNotNullFromProvides(dataSourceModule.createAddressesRepository(addressRemoteSource, addressService, sessionStore, coroutineDispatcher));
  }
}
