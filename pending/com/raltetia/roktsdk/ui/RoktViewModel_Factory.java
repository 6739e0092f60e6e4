/*
 * Builds RoktViewModel instances from twelve dependencies, each held as a Provider rather than as
 * a ready value. The constructor and create only store the providers, and nothing is resolved at
 * that point. Each get asks every provider for a value and passes the values to newInstance, which
 * calls the RoktViewModel constructor. Because newInstance uses new, every get yields a fresh view
 * model built from whatever the providers return at that moment.
 */
package com.raltetia.roktsdk.ui;

import config.RoktSdkConfig;

import javax.inject.Provider;

import common.FontFamilyStore;
import common.LifeCycleObserver;

import repository.EventRepository;
import repository.RoktDiagnosticRepository;
import repository.RoktLayoutRepository;
import repository.RoktSignalTimeOnSiteRepository;

import com.raltetia.roktsdk.ApplicationStateRepository;
import com.raltetia.roktsdk.DeviceConfigurationProvider;
import com.raltetia.roktsdk.PartnerDataInfo;
import com.raltetia.roktsdk.Rokt;

import dagger.internal.Factory;

public final class RoktViewModel_Factory implements Factory<RoktViewModel> {
  private final Provider<RoktLayoutRepository> bradaRenRepositoryProvider;

  private final Provider<EventRepository> eventRepositoryProvider;

  private final Provider<RoktSignalTimeOnSiteRepository> roktSignalTimeOnSiteRepositoryProvider;

  private final Provider<RoktDiagnosticRepository> roktDiagnosticRepositoryProvider;

  private final Provider<RoktSdkConfig> roktSdkConfigProvider;

  private final Provider<DeviceConfigurationProvider> deviceConfigurationProvider;

  private final Provider<ApplicationStateRepository> applicationStateRepositoryProvider;

  private final Provider<PartnerDataInfo> partnerInfoProvider;

  /**
   * The type alone does not say which String this supplies; that depends on which provider the
   * caller of create or the constructor passes in this position.
   */
  private final Provider<String> pluginIdProvider;

  private final Provider<FontFamilyStore> fontFamilyStoreProvider;

  private final Provider<Rokt.RoktEventCallback> roktEventCallbackProvider;

  private final Provider<LifeCycleObserver> lifeCycleObserverProvider;

  /**
   * Only references are stored here, with no null checks, so a null provider fails with a
   * NullPointerException at the first get rather than at construction.
   */
  public RoktViewModel_Factory(Provider<RoktLayoutRepository> bradaRenRepositoryProvider,
      Provider<EventRepository> eventRepositoryProvider,
      Provider<RoktSignalTimeOnSiteRepository> roktSignalTimeOnSiteRepositoryProvider,
      Provider<RoktDiagnosticRepository> roktDiagnosticRepositoryProvider,
      Provider<RoktSdkConfig> roktSdkConfigProvider,
      Provider<DeviceConfigurationProvider> deviceConfigurationProvider,
      Provider<ApplicationStateRepository> applicationStateRepositoryProvider,
      Provider<PartnerDataInfo> partnerInfoProvider, Provider<String> pluginIdProvider,
      Provider<FontFamilyStore> fontFamilyStoreProvider,
      Provider<Rokt.RoktEventCallback> roktEventCallbackProvider,
      Provider<LifeCycleObserver> lifeCycleObserverProvider) {
    this.bradaRenRepositoryProvider = bradaRenRepositoryProvider;
    this.eventRepositoryProvider = eventRepositoryProvider;
    this.roktSignalTimeOnSiteRepositoryProvider = roktSignalTimeOnSiteRepositoryProvider;
    this.roktDiagnosticRepositoryProvider = roktDiagnosticRepositoryProvider;
    this.roktSdkConfigProvider = roktSdkConfigProvider;
    this.deviceConfigurationProvider = deviceConfigurationProvider;
    this.applicationStateRepositoryProvider = applicationStateRepositoryProvider;
    this.partnerInfoProvider = partnerInfoProvider;
    this.pluginIdProvider = pluginIdProvider;
    this.fontFamilyStoreProvider = fontFamilyStoreProvider;
    this.roktEventCallbackProvider = roktEventCallbackProvider;
    this.lifeCycleObserverProvider = lifeCycleObserverProvider;
  }

  @Override
  public RoktViewModel get() {
    // Java evaluates these arguments left to right, so bradaRenRepositoryProvider is asked first
    // and lifeCycleObserverProvider last. An exception from any provider stops the build before
    // the view model is created, and values already obtained from earlier providers are simply
    // dropped.
    return newInstance(bradaRenRepositoryProvider.get(), eventRepositoryProvider.get(), roktSignalTimeOnSiteRepositoryProvider.get(), roktDiagnosticRepositoryProvider.get(), roktSdkConfigProvider.get(), deviceConfigurationProvider.get(), applicationStateRepositoryProvider.get(), partnerInfoProvider.get(), pluginIdProvider.get(), fontFamilyStoreProvider.get(), roktEventCallbackProvider.get(), lifeCycleObserverProvider.get());
  }

  /**
   * Creates a new factory on every call, with no caching. Two create calls therefore give two
   * independent factories that share only the provider objects passed in.
   */
  public static RoktViewModel_Factory create(Provider<RoktLayoutRepository> bradaRenRepositoryProvider,
      Provider<EventRepository> eventRepositoryProvider,
      Provider<RoktSignalTimeOnSiteRepository> roktSignalTimeOnSiteRepositoryProvider,
      Provider<RoktDiagnosticRepository> roktDiagnosticRepositoryProvider,
      Provider<RoktSdkConfig> roktSdkConfigProvider,
      Provider<DeviceConfigurationProvider> deviceConfigurationProvider,
      Provider<ApplicationStateRepository> applicationStateRepositoryProvider,
      Provider<PartnerDataInfo> partnerInfoProvider, Provider<String> pluginIdProvider,
      Provider<FontFamilyStore> fontFamilyStoreProvider,
      Provider<Rokt.RoktEventCallback> roktEventCallbackProvider,
      Provider<LifeCycleObserver> lifeCycleObserverProvider) {
    return new RoktViewModel_Factory(bradaRenRepositoryProvider, eventRepositoryProvider, roktSignalTimeOnSiteRepositoryProvider, roktDiagnosticRepositoryProvider, roktSdkConfigProvider, deviceConfigurationProvider, applicationStateRepositoryProvider, partnerInfoProvider, pluginIdProvider, fontFamilyStoreProvider, roktEventCallbackProvider, lifeCycleObserverProvider);
  }

  /**
   * Builds a view model from already resolved values, without any providers. The parameters map
   * one to one, in the same order, onto the RoktViewModel constructor arguments, so adding or
   * reordering a constructor parameter means changing this method, get and create together.
   */
  public static RoktViewModel newInstance(RoktLayoutRepository bradaRenRepository,
      EventRepository eventRepository,
      RoktSignalTimeOnSiteRepository roktSignalTimeOnSiteRepository,
      RoktDiagnosticRepository roktDiagnosticRepository, RoktSdkConfig roktSdkConfig,
      DeviceConfigurationProvider deviceConfigurationProvider,
      ApplicationStateRepository applicationStateRepository, PartnerDataInfo partnerInfo,
      String pluginId, FontFamilyStore fontFamilyStore, Rokt.RoktEventCallback roktEventCallback,
      LifeCycleObserver lifeCycleObserver) {
    return new RoktViewModel(bradaRenRepository, eventRepository, roktSignalTimeOnSiteRepository, roktDiagnosticRepository, roktSdkConfig, deviceConfigurationProvider, applicationStateRepository, partnerInfo, pluginId, fontFamilyStore, roktEventCallback, lifeCycleObserver);
  }
}
