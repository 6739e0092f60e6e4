/*
 * Builds the execute state bag from the application state repository and the execute id by
 * delegating to SdkModule.Companion. get() resolves both providers on each call, while the static
 * provideExecuteStateBag takes plain values. The component wraps this factory in DoubleCheck, so
 * there it runs once per component.
 */
package com.raltetia.roktsdk.di;

import javax.inject.Provider;

import com.raltetia.roktsdk.ApplicationStateRepository;
import com.raltetia.roktsdk.ExecuteStateBag;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class SdkModule_Companion_ProvideExecuteStateBagFactory implements Factory<ExecuteStateBag> {
  private final Provider<ApplicationStateRepository> applicationStateRepositoryProvider;

  private final Provider<String> executeIdProvider;

  public SdkModule_Companion_ProvideExecuteStateBagFactory(
      Provider<ApplicationStateRepository> applicationStateRepositoryProvider,
      Provider<String> executeIdProvider) {
    this.applicationStateRepositoryProvider = applicationStateRepositoryProvider;
    this.executeIdProvider = executeIdProvider;
  }

  @Override
  public ExecuteStateBag get() {
    // Both providers are read on every get(); this class caches nothing.
    return provideExecuteStateBag(applicationStateRepositoryProvider.get(), executeIdProvider.get());
  }

  public static SdkModule_Companion_ProvideExecuteStateBagFactory create(
      Provider<ApplicationStateRepository> applicationStateRepositoryProvider,
      Provider<String> executeIdProvider) {
    return new SdkModule_Companion_ProvideExecuteStateBagFactory(applicationStateRepositoryProvider, executeIdProvider);
  }

  /**
   * The result goes through Preconditions.e, unlike provideRoktEventCallback, which returns its value
   * directly.
   */
  public static ExecuteStateBag provideExecuteStateBag(
      ApplicationStateRepository applicationStateRepository, String executeId) {
    // A null from the companion method raises a NullPointerException here.
    return Preconditions.checkNotNullFromProvides(SdkModule.Companion.provideExecuteStateBag(applicationStateRepository, executeId));
  }
}
