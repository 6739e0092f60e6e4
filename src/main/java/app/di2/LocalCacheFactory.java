/*
 * Returns the AddressRemoteSource that DataSourceModule.createAddressesRemoteSource builds over
 * the DealApi, and throws NullPointerException on a null result.
 */
package app.di2;

import app.api.DealApi;

import addresses.AddressRemoteSource;

import dagger.internal.Preconditions;

public final class LocalCacheFactory {
  public static AddressRemoteSource provide(DataSourceModule dataSourceModule, DealApi dealApi) {
    return Preconditions.checkNotNullFromProvides(dataSourceModule.createAddressesRemoteSource(dealApi));
  }
}
