/*
 * Builds a new ActivityLifeCycleObserver on each get, fetching the repository from its provider at
 * that moment. The constructor is private, so instances come only from create.
 */
package com.raltetia.roktsdk;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class ActivityLifeCycleObserver_Factory implements Factory<ActivityLifeCycleObserver> {
  private final Provider<ApplicationStateRepository> applicationStateRepositoryProvider;

  private ActivityLifeCycleObserver_Factory(Provider<ApplicationStateRepository> applicationStateRepositoryProvider) {
    this.applicationStateRepositoryProvider = applicationStateRepositoryProvider;
  }

  public static ActivityLifeCycleObserver_Factory create(Provider<ApplicationStateRepository> applicationStateRepositoryProvider) {
    return new ActivityLifeCycleObserver_Factory(applicationStateRepositoryProvider);
  }

  @Override
  public ActivityLifeCycleObserver get() {
    return new ActivityLifeCycleObserver(applicationStateRepositoryProvider.get());
  }
}
