/*
 * Returns the app.checkout AddressRepository that DataSourceModule.createAddressBookRepository
 * builds from the address package's AddressRepository and a coroutine dispatcher; a null result
 * throws NullPointerException.
 */
package app.di2;

import address.AddressRepository;


import kotlinx.coroutines.CoroutineDispatcher;

import dagger.internal.Preconditions;

public final class ConnectivityFactory {
  public static app.checkout.AddressRepository provide(DataSourceModule dataSourceModule, AddressRepository addressRepository, CoroutineDispatcher coroutineDispatcher) {
    return Preconditions.checkNotNullFromProvides(dataSourceModule.createAddressBookRepository(addressRepository, coroutineDispatcher));
  }
}
