/*
 * Builds the address data stack in layers, with each API wrapped by a remote source or repository
 * and that wrapped again, so callers receive interfaces over implementations. There are three
 * chains: AddressApi to AddressRepositoryImpl to the repository2 wrapper, AddressBookApi to
 * AddressBookRemoteSourceImpl to AddressBookRepositoryImpl, and DealApi to
 * AddressesRemoteSourceImpl to AddressesRepositoryImpl. The dispatcher parameters go unchanged
 * into each implementation that takes one.
 */
package app.di2;

import address.AddressRepository;


import addresses.AddressDataRepository;
import addresses.AddressRemoteSource;
import addresses.AddressesRepository;

import app.address.AddressService;
import app.api.AddressApi;
import app.api.AddressBookApi;
import app.api.DealApi;
import app.session.SessionStore;

import com.zaldedex.module.data.features.address.AddressRepositoryImpl;
import com.zaldedex.module.data.features.address.AddressesRepositoryImpl;
import com.zaldedex.module.data.features.addressBook.AddressBookRepositoryImpl;
import com.zaldedex.module.network.features.address.AddressesRemoteSourceImpl;
import com.zaldedex.module.network.features.addressbook.AddressBookRemoteSourceImpl;

import kotlinx.coroutines.CoroutineDispatcher;

/**
 * The address and customer bindings behind the app.di2 address factories: remote sources over
 * their APIs and the repositories over those, all on the given IO dispatcher.
 */
public final class DataSourceModule {
  public AddressDataRepository createAddressRepository(CoroutineDispatcher ioDispatcher, AddressApi addressApi) {
    return new AddressRepositoryImpl(ioDispatcher, addressApi);
  }

  /**
   * Takes the type createAddressRepository returns and adds the repository2 layer over it.
   */
  public app.repository2.AddressRepository createAddressUseCase(AddressDataRepository addressDataRepository) {
    return new app.repository2.AddressRepositoryImpl(addressDataRepository);
  }

  /**
   * Returned as address.AddressRepository, which is the type createAddressBookRepository takes as
   * its remote source.
   */
  public AddressRepository createAddressBookRemoteSource(AddressBookApi addressBookApi, CoroutineDispatcher ioDispatcher) {
    return new AddressBookRemoteSourceImpl(addressBookApi, ioDispatcher);
  }

  public app.checkout.AddressRepository createAddressBookRepository(AddressRepository remoteSource, CoroutineDispatcher ioDispatcher) {
    return new AddressBookRepositoryImpl(remoteSource, ioDispatcher);
  }

  public AddressRemoteSource createAddressesRemoteSource(DealApi dealApi) {
    return new AddressesRemoteSourceImpl(dealApi);
  }

  /**
   * Besides the remote source, this repository also reads the address service and the session
   * store.
   */
  public AddressesRepository createAddressesRepository(AddressRemoteSource remoteSource, AddressService addressService,
      SessionStore sessionStore, CoroutineDispatcher ioDispatcher) {
    return new AddressesRepositoryImpl(remoteSource, addressService, sessionStore, ioDispatcher);
  }
}
