/*
 * Supplies an ExecuteStateBag by resolving an ApplicationStateRepository and an execute id string,
 * then handing both to SdkModule.Companion.provideExecuteStateBag. The module instance is stored
 * and passed along, but the bag is built by the companion method. Each get resolves both providers
 * again and calls the companion method again.
 */
package com.raltetia.roktsdk.di;

import com.raltetia.roktsdk.ApplicationStateRepository;
import com.raltetia.roktsdk.ExecuteStateBag;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class SdkModule_ProvideExecuteStateBagFactory implements Factory<ExecuteStateBag> {
  private final SdkModule module;

  private final Provider<ApplicationStateRepository> applicationStateRepositoryProvider;

  private final Provider<String> executeIdProvider;

  public SdkModule_ProvideExecuteStateBagFactory(SdkModule module,
      Provider<ApplicationStateRepository> applicationStateRepositoryProvider,
      Provider<String> executeIdProvider) {
    this.module = module;
    this.applicationStateRepositoryProvider = applicationStateRepositoryProvider;
    this.executeIdProvider = executeIdProvider;
  }

  @Override
  public ExecuteStateBag get() {
    return provideExecuteStateBag(module, applicationStateRepositoryProvider.get(), executeIdProvider.get());
  }

  public static SdkModule_ProvideExecuteStateBagFactory create(SdkModule module,
      Provider<ApplicationStateRepository> applicationStateRepositoryProvider,
      Provider<String> executeIdProvider) {
    return new SdkModule_ProvideExecuteStateBagFactory(module, applicationStateRepositoryProvider, executeIdProvider);
  }

  public static ExecuteStateBag provideExecuteStateBag(SdkModule instance,
      ApplicationStateRepository applicationStateRepository, String executeId) {
    // checkNotNullFromProvides throws a NullPointerException if the companion method returns null.
    // A missing bag therefore fails here, at creation, rather than later in the code that uses it.
    return Preconditions.checkNotNullFromProvides(SdkModule.Companion.provideExecuteStateBag(applicationStateRepository, executeId));
  }
}
