/*
 * Returns the AddressDataRepository that DataSourceModule.createAddressRepository builds from the
 * coroutine dispatcher and the AddressApi, passed in that order; a null result throws
 * NullPointerException.
 */
package app.di2;

import app.api.AddressApi;

import addresses.AddressDataRepository;

import kotlinx.coroutines.CoroutineDispatcher;

import dagger.internal.Preconditions;

public final class CacheFactory {
  public static AddressDataRepository provide(DataSourceModule dataSourceModule, CoroutineDispatcher coroutineDispatcher, AddressApi addressApi) {
    return Preconditions.checkNotNullFromProvides(dataSourceModule.createAddressRepository(coroutineDispatcher, addressApi));
  }
}
