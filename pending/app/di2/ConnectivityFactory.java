package app.di2;

import address.AddressRepository;

import addressbook.AddressBookRepository;

import kotlinx.coroutines.CoroutineDispatcher;

import dagger.internal.Preconditions;

public final class ConnectivityFactory {
  public static AddressBookRepository provide(DataSourceModule dataSourceModule, AddressRepository addressRepository, CoroutineDispatcher coroutineDispatcher) {
    // Returns the AddressBookRepository from createAddressBookRepository, which takes an
    // AddressRepository and a dispatcher.
    return Preconditions.checkNotNullFromProvides(dataSourceModule.createAddressBookRepository(addressRepository, coroutineDispatcher));
  }
}
