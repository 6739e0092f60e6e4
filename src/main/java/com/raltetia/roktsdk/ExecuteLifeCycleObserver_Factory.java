/*
 * Keeps one provider each for the repository, the partner info and two lifecycles. On every get it
 * asks the activity lifecycle provider first and then builds a new observer. create is the only
 * way to construct it, since the constructor is private.
 */
package com.raltetia.roktsdk;

import android.content.Context;
import androidx.lifecycle.Lifecycle;
import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Makes the observer of one execute: it watches the activity's lifecycle when the execute has
 * one, else the application's.
 */
public final class ExecuteLifeCycleObserver_Factory implements Factory<ExecuteLifeCycleObserver> {
  private final Provider<ApplicationStateRepository> applicationStateRepositoryProvider;

  private final Provider<PartnerDataInfo> partnerInfoProvider;

  private final Provider<Lifecycle> lifecycleProvider;

  private final Provider<Lifecycle> activityLifecycleProvider;

  private ExecuteLifeCycleObserver_Factory(Provider<ApplicationStateRepository> applicationStateRepositoryProvider,
      Provider<PartnerDataInfo> partnerInfoProvider, Provider<Lifecycle> lifecycleProvider,
      Provider<Lifecycle> activityLifecycleProvider) {
    this.applicationStateRepositoryProvider = applicationStateRepositoryProvider;
    this.partnerInfoProvider = partnerInfoProvider;
    this.lifecycleProvider = lifecycleProvider;
    this.activityLifecycleProvider = activityLifecycleProvider;
  }

  @Override
  public ExecuteLifeCycleObserver get() {
    // Asked on every get, so a null here on any call switches that observer to the fallback
    // lifecycle.
    Lifecycle activityLifecycle = activityLifecycleProvider.get();
    // The fallback provider is called only when the activity lifecycle is null. For example, a
    // non-null activity lifecycle means lifecycleProvider is never touched.
    return new ExecuteLifeCycleObserver(activityLifecycle != null ? activityLifecycle : lifecycleProvider.get(),
        applicationStateRepositoryProvider.get(), partnerInfoProvider.get());
  }

  public static ExecuteLifeCycleObserver_Factory create(Provider<Context> contextProvider,
      Provider<ApplicationStateRepository> applicationStateRepositoryProvider,
      Provider<PartnerDataInfo> partnerInfoProvider, Provider<Lifecycle> lifecycleProvider,
      Provider<Lifecycle> activityLifecycleProvider) {
    return new ExecuteLifeCycleObserver_Factory(applicationStateRepositoryProvider, partnerInfoProvider,
        lifecycleProvider, activityLifecycleProvider);
  }
}
