package com.raltetia.roktsdk.di;

import Qg.a_2;

import com.raltetia.roktsdk.ApplicationStateRepository;
import com.raltetia.roktsdk.ExecuteStateBag;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Each get() resolves both providers and builds the bag again through SdkModule.Companion. Any
 * reuse of a single bag depends on how the component wraps this factory.
 */
public final class SdkModule_Companion_ProvideExecuteStateBagFactory implements Factory<ExecuteStateBag> {
  private final a_2<ApplicationStateRepository> applicationStateRepositoryProvider;

  private final a_2<String> executeIdProvider;

  public SdkModule_Companion_ProvideExecuteStateBagFactory(
      a_2<ApplicationStateRepository> applicationStateRepositoryProvider,
      a_2<String> executeIdProvider) {
    this.applicationStateRepositoryProvider = applicationStateRepositoryProvider;
    this.executeIdProvider = executeIdProvider;
  }

  @Override
  public ExecuteStateBag get() {
    return provideExecuteStateBag(applicationStateRepositoryProvider.get(), executeIdProvider.get());
  }

  public static SdkModule_Companion_ProvideExecuteStateBagFactory create(
      a_2<ApplicationStateRepository> applicationStateRepositoryProvider,
      a_2<String> executeIdProvider) {
    return new SdkModule_Companion_ProvideExecuteStateBagFactory(applicationStateRepositoryProvider, executeIdProvider);
  }

  /**
   * The result goes through Preconditions.e, unlike provideRoktEventCallback, which returns its value
   * directly.
   */
  public static ExecuteStateBag provideExecuteStateBag(
      ApplicationStateRepository applicationStateRepository, String executeId) {
    return Preconditions.e(SdkModule.Companion.provideExecuteStateBag(applicationStateRepository, executeId));
  }
}
