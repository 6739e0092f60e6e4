package com.raltetia.roktsdk.di;

import Qg.a_2;

import com.raltetia.roktsdk.ApplicationStateRepository;
import com.raltetia.roktsdk.ExecuteStateBag;

import pg.c_2;
import pg.e_2;

/**
 * Each get() resolves both providers and builds the bag again through SdkModule.Companion. Any
 * reuse of a single bag depends on how the component wraps this factory.
 */
public final class SdkModule_Companion_ProvideExecuteStateBagFactory implements c_2<ExecuteStateBag> {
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
   * The result goes through e_2.e, unlike provideRoktEventCallback, which returns its value
   * directly.
   */
  public static ExecuteStateBag provideExecuteStateBag(
      ApplicationStateRepository applicationStateRepository, String executeId) {
    return e_2.e(SdkModule.Companion.provideExecuteStateBag(applicationStateRepository, executeId));
  }
}
