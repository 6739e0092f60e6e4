package app.di2;

import app.api.AddressApi;

import addresses.AddressDataRepository;

import kotlinx.coroutines.CoroutineDispatcher;

import pg.c_2;
import pg.e_2;

public final class CacheFactory implements c_2<AddressDataRepository> {
  public static AddressDataRepository provide(DataSourceModule dataSourceModule, CoroutineDispatcher coroutineDispatcher, AddressApi addressApi) {
    // Returns the AddressDataRepository from createAddressRepository; arguments are the
    // dispatcher, then the AddressApi.
    return e_2.e(dataSourceModule.createAddressRepository(coroutineDispatcher, addressApi));
  }
}
