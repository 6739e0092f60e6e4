/*
 * Returns the EdrRepository that StorageModule.provideEdrUseCase builds from the AuthRepository,
 * and throws NullPointerException if the module returns null.
 */
package app.di2;

import app.edr.repository.EdrRepository;

import com.zaldedex.module.data.features.auth.AuthRepository;

import dagger.internal.Preconditions;

public final class PushManagerFactory {
  public static EdrRepository provide(StorageModule storageModule, AuthRepository authRepository) {
    return Preconditions.checkNotNullFromProvides(storageModule.provideEdrUseCase(authRepository));
  }
}
