package app.di2;

import app.address.AddressService;
import app.session.SessionStore;

import addresses.AddressRemoteSource;
import addresses.AddressesRepository;

import kotlinx.coroutines.CoroutineDispatcher;

import pg.c_2;
import pg.e_2;

public final class ImageCacheFactory implements c_2<AddressesRepository> {
  public static AddressesRepository provide(DataSourceModule dataSourceModule, AddressRemoteSource addressRemoteSource, AddressService addressService, SessionStore sessionStore, CoroutineDispatcher coroutineDispatcher) {
    // Returns the AddressesRepository from createAddressesRepository, given the remote source,
    // address service, session store and dispatcher in that order.
    return e_2.e(dataSourceModule.createAddressesRepository(addressRemoteSource, addressService, sessionStore, coroutineDispatcher));
  }
}
