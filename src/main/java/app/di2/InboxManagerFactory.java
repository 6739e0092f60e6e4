/*
 * Returns the UserDetailsRepository that StorageModule.provideSecurityUseCase builds from the
 * AuthRepository, and throws NullPointerException if the module returns null.
 */
package app.di2;

import app.user.UserDetailsRepository;

import com.zaldedex.module.data.features.auth.AuthRepository;

import dagger.internal.Preconditions;

public final class InboxManagerFactory {
  public static UserDetailsRepository provide(StorageModule storageModule, AuthRepository authRepository) {
    return Preconditions.checkNotNullFromProvides(storageModule.provideSecurityUseCase(authRepository));
  }
}
