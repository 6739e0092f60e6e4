package app.di2;

import app.api.DealApi;

import addresses.AddressRemoteSource;

import pg.c_2;
import pg.e_2;

public final class LocalCacheFactory implements c_2<AddressRemoteSource> {
  public static AddressRemoteSource provide(DataSourceModule dataSourceModule, DealApi dealApi) {
    // Returns the AddressRemoteSource that createAddressesRemoteSource builds from the DealApi.
    return e_2.e(dataSourceModule.createAddressesRemoteSource(dealApi));
  }
}
