/*
 * Builds RoktViewModel instances that need both graph dependencies and a SavedStateHandle known
 * only when the view model is created. create stores thirteen providers. get(savedStateHandle)
 * reads each provider and passes their values, followed by the handle, to the RoktViewModel
 * constructor. Because get takes an argument, the class does not implement Factory;
 * RoktViewModel_Factory_Impl wraps it and exposes it as RoktViewModel.Factory.
 */
package com.raltetia.roktsdk;

import androidx.lifecycle.SavedStateHandle;
import app.raltetia.font.FontFamilyStore;
import com.raltetia.core.config.RoktSdkConfig;
import com.raltetia.data.api.DiagnosticRepository;
import com.raltetia.data.api.EventRepository;
import com.raltetia.data.api.LayoutRepository;
import com.raltetia.data.api.TimingsRepository;
import javax.inject.Provider;
import kotlinx.coroutines.CoroutineDispatcher;

/** Makes a RoktViewModel from the graph's providers and the saved state its host hands over. */
public final class RoktViewModel_Factory {
  /**
   * Each provider below is read on every get(), so each view model receives whatever instance its
   * provider returns at that moment.
   */
  private final Provider<LayoutRepository> layoutRepositoryProvider;
  private final Provider<EventRepository> eventRepositoryProvider;
  private final Provider<DiagnosticRepository> diagnosticRepositoryProvider;
  private final Provider<TimingsRepository> timingsRepositoryProvider;
  private final Provider<RoktSdkConfig> roktSdkConfigProvider;
  private final Provider<DeviceConfigurationProvider> deviceConfigurationProvider;
  private final Provider<ApplicationStateRepository> applicationStateRepositoryProvider;
  /**
   * partnerInfoProvider and pluginIdProvider supply the PartnerDataInfo and the plugin id of the
   * placement a view model serves.
   */
  private final Provider<PartnerDataInfo> partnerInfoProvider;
  private final Provider<String> pluginIdProvider;
  private final Provider<FontFamilyStore> fontFamilyStoreProvider;
  /**
   * Supplies the partner's event callback, read once per view model.
   */
  private final Provider<Rokt.RoktEventCallback> roktEventCallbackProvider;
  private final Provider<ExecuteLifeCycleObserver> executeLifeCycleObserverProvider;
  private final Provider<CoroutineDispatcher> ioDispatcherProvider;

  /**
   * Private; it stores the thirteen providers unread, so nothing is resolved before get().
   */
  private RoktViewModel_Factory(Provider<LayoutRepository> layoutRepositoryProvider,
      Provider<EventRepository> eventRepositoryProvider,
      Provider<DiagnosticRepository> diagnosticRepositoryProvider,
      Provider<TimingsRepository> timingsRepositoryProvider,
      Provider<RoktSdkConfig> roktSdkConfigProvider,
      Provider<DeviceConfigurationProvider> deviceConfigurationProvider,
      Provider<ApplicationStateRepository> applicationStateRepositoryProvider,
      Provider<PartnerDataInfo> partnerInfoProvider, Provider<String> pluginIdProvider,
      Provider<FontFamilyStore> fontFamilyStoreProvider,
      Provider<Rokt.RoktEventCallback> roktEventCallbackProvider,
      Provider<ExecuteLifeCycleObserver> executeLifeCycleObserverProvider,
      Provider<CoroutineDispatcher> ioDispatcherProvider) {
    this.layoutRepositoryProvider = layoutRepositoryProvider;
    this.eventRepositoryProvider = eventRepositoryProvider;
    this.diagnosticRepositoryProvider = diagnosticRepositoryProvider;
    this.timingsRepositoryProvider = timingsRepositoryProvider;
    this.roktSdkConfigProvider = roktSdkConfigProvider;
    this.deviceConfigurationProvider = deviceConfigurationProvider;
    this.applicationStateRepositoryProvider = applicationStateRepositoryProvider;
    this.partnerInfoProvider = partnerInfoProvider;
    this.pluginIdProvider = pluginIdProvider;
    this.fontFamilyStoreProvider = fontFamilyStoreProvider;
    this.roktEventCallbackProvider = roktEventCallbackProvider;
    this.executeLifeCycleObserverProvider = executeLifeCycleObserverProvider;
    this.ioDispatcherProvider = ioDispatcherProvider;
  }

  /**
   * Reads every provider in constructor order and appends the caller's SavedStateHandle last.
   * Nothing is cached, so each call returns a new view model, and a provider that throws stops
   * construction.
   */
  public RoktViewModel get(SavedStateHandle savedStateHandle) {
    return new RoktViewModel(layoutRepositoryProvider.get(), eventRepositoryProvider.get(),
        diagnosticRepositoryProvider.get(), timingsRepositoryProvider.get(), roktSdkConfigProvider.get(),
        deviceConfigurationProvider.get(), applicationStateRepositoryProvider.get(),
        partnerInfoProvider.get(), pluginIdProvider.get(), fontFamilyStoreProvider.get(),
        roktEventCallbackProvider.get(), executeLifeCycleObserverProvider.get(),
        ioDispatcherProvider.get(), savedStateHandle);
  }

  /**
   * RoktViewModel_Factory_Impl.create takes the factory returned here and wraps it for the graph.
   */
  public static RoktViewModel_Factory create(Provider<LayoutRepository> layoutRepositoryProvider,
      Provider<EventRepository> eventRepositoryProvider,
      Provider<DiagnosticRepository> diagnosticRepositoryProvider,
      Provider<TimingsRepository> timingsRepositoryProvider,
      Provider<RoktSdkConfig> roktSdkConfigProvider,
      Provider<DeviceConfigurationProvider> deviceConfigurationProvider,
      Provider<ApplicationStateRepository> applicationStateRepositoryProvider,
      Provider<PartnerDataInfo> partnerInfoProvider, Provider<String> pluginIdProvider,
      Provider<FontFamilyStore> fontFamilyStoreProvider,
      Provider<Rokt.RoktEventCallback> roktEventCallbackProvider,
      Provider<ExecuteLifeCycleObserver> executeLifeCycleObserverProvider,
      Provider<CoroutineDispatcher> ioDispatcherProvider) {
    return new RoktViewModel_Factory(layoutRepositoryProvider, eventRepositoryProvider,
        diagnosticRepositoryProvider, timingsRepositoryProvider, roktSdkConfigProvider,
        deviceConfigurationProvider, applicationStateRepositoryProvider, partnerInfoProvider,
        pluginIdProvider, fontFamilyStoreProvider, roktEventCallbackProvider,
        executeLifeCycleObserverProvider, ioDispatcherProvider);
  }
}
