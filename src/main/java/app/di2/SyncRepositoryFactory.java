/*
 * Returns the address package's AddressRepository, which
 * DataSourceModule.createAddressBookRemoteSource builds from the AddressBookApi and a coroutine
 * dispatcher, and throws NullPointerException if the module returns null.
 */
package app.di2;

import address.AddressRepository;

import app.api.AddressBookApi;

import kotlinx.coroutines.CoroutineDispatcher;

import dagger.internal.Preconditions;

public final class SyncRepositoryFactory {
  public static AddressRepository provide(DataSourceModule dataSourceModule, AddressBookApi addressBookApi, CoroutineDispatcher coroutineDispatcher) {
    return Preconditions.checkNotNullFromProvides(dataSourceModule.createAddressBookRemoteSource(addressBookApi, coroutineDispatcher));
  }
}
