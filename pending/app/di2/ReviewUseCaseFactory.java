package app.di2;

import app.repository2.AddressRepository;

import addresses.AddressDataRepository;

import pg.c_2;
import pg.e_2;

public final class ReviewUseCaseFactory implements c_2<AddressRepository> {
  public static AddressRepository provide(DataSourceModule dataSourceModule, AddressDataRepository addressDataRepository) {
    // Returns the app.repository2 AddressRepository that createAddressUseCase builds from
    // AddressDataRepository.
    return e_2.e(dataSourceModule.createAddressUseCase(addressDataRepository));
  }
}
