/*
 * Returns the app.repository2 AddressRepository that DataSourceModule.createAddressUseCase builds
 * over an AddressDataRepository, and throws NullPointerException if the result is null.
 */
package app.di2;

import app.repository2.AddressRepository;

import addresses.AddressDataRepository;

import dagger.internal.Preconditions;

public final class ReviewUseCaseFactory {
  public static AddressRepository provide(DataSourceModule dataSourceModule, AddressDataRepository addressDataRepository) {
    return Preconditions.checkNotNullFromProvides(dataSourceModule.createAddressUseCase(addressDataRepository));
  }
}
