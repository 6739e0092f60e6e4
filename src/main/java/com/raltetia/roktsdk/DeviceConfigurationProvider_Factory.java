/*
 * Builds a new DeviceConfigurationProvider on each get, fetching the repository from its provider
 * at that moment. The constructor is private, so instances come only from create.
 */
package com.raltetia.roktsdk;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class DeviceConfigurationProvider_Factory implements Factory<DeviceConfigurationProvider> {
  private final Provider<ApplicationStateRepository> applicationStateRepositoryProvider;

  private DeviceConfigurationProvider_Factory(Provider<ApplicationStateRepository> applicationStateRepositoryProvider) {
    this.applicationStateRepositoryProvider = applicationStateRepositoryProvider;
  }

  public static DeviceConfigurationProvider_Factory create(Provider<ApplicationStateRepository> applicationStateRepositoryProvider) {
    return new DeviceConfigurationProvider_Factory(applicationStateRepositoryProvider);
  }

  @Override
  public DeviceConfigurationProvider get() {
    return new DeviceConfigurationProvider(applicationStateRepositoryProvider.get());
  }
}
