package app.di2;

import app.edr.repository.EdrRepository;

import account.AuthRepository;

import pg.c_2;
import pg.e_2;

public final class PushManagerFactory implements c_2<EdrRepository> {
  public static EdrRepository provide(StorageModule storageModule, AuthRepository authRepository) {
    // Returns the EdrRepository from provideEdrUseCase, given the AuthRepository.
    return e_2.e(storageModule.provideEdrUseCase(authRepository));
  }
}
