package app.di2;

import app.user.UserDetailsRepository;

import account.AuthRepository;

import pg.c_2;
import pg.e_2;

public final class InboxManagerFactory implements c_2<UserDetailsRepository> {
  public static UserDetailsRepository provide(StorageModule storageModule, AuthRepository authRepository) {
    // Returns the UserDetailsRepository from provideSecurityUseCase, given the AuthRepository.
    return e_2.e(storageModule.provideSecurityUseCase(authRepository));
  }
}
