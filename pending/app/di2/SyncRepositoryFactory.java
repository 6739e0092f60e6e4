package app.di2;

import address.AddressRepository;

import app.api.AddressBookApi;

import kotlinx.coroutines.CoroutineDispatcher;

import pg.c_2;
import pg.e_2;

public final class SyncRepositoryFactory implements c_2<AddressRepository> {
  public static AddressRepository provide(DataSourceModule dataSourceModule, AddressBookApi addressBookApi, CoroutineDispatcher coroutineDispatcher) {
    // Returns the AddressRepository from createAddressBookRemoteSource; the dispatcher is passed
    // along with the AddressBookApi.
    return e_2.e(dataSourceModule.createAddressBookRemoteSource(addressBookApi, coroutineDispatcher));
  }
}
