package app.di2;

import address.AddressRepository;

import addressbook.AddressBookRepository;

import kotlinx.coroutines.CoroutineDispatcher;

import pg.c_2;
import pg.e_2;

public final class ConnectivityFactory implements c_2<AddressBookRepository> {
  public static AddressBookRepository provide(DataSourceModule dataSourceModule, AddressRepository addressRepository, CoroutineDispatcher coroutineDispatcher) {
    // Returns the AddressBookRepository from createAddressBookRepository, which takes an
    // AddressRepository and a dispatcher.
    return e_2.e(dataSourceModule.createAddressBookRepository(addressRepository, coroutineDispatcher));
  }
}
