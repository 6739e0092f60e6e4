/*
 * Builds a new ApplicationStateRepository on each get, fetching the listener map from its
 * provider. The repository stores that map itself, so listeners added through it land in the
 * provided map. The constructor is private, so instances come only from create.
 */
package com.raltetia.roktsdk;

import dagger.internal.Factory;
import java.util.Map;
import javax.inject.Provider;

public final class ApplicationStateRepository_Factory implements Factory<ApplicationStateRepository> {
  private final Provider<Map<String, RoktEventListener>> roktEventListenerMapProvider;

  private ApplicationStateRepository_Factory(Provider<Map<String, RoktEventListener>> roktEventListenerMapProvider) {
    this.roktEventListenerMapProvider = roktEventListenerMapProvider;
  }

  public static ApplicationStateRepository_Factory create(
      Provider<Map<String, RoktEventListener>> roktEventListenerMapProvider) {
    return new ApplicationStateRepository_Factory(roktEventListenerMapProvider);
  }

  @Override
  public ApplicationStateRepository get() {
    return new ApplicationStateRepository(roktEventListenerMapProvider.get());
  }
}
