/*
 * Builds the SDK's per-call dependency graph: a factory null-checks the caller's arguments and
 * constructs a component whose initialize step wires providers for repositories, configuration,
 * per-call state and the RoktViewModel. Most providers and component getters forward to the
 * AppProvider passed at creation and reject a null result. The partner info, plugin id, execute id
 * and activity lifecycle are fixed instances held for the component's lifetime. The execute state
 * bag, event callback and lifecycle observer are each created at most once per component and then
 * reused, and getViewModelFactory exposes the RoktViewModel factory through a one-entry map keyed
 * by RoktViewModel.class.
 */
package com.raltetia.roktsdk.di;

import javax.inject.Provider;

import android.content.Context;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.ViewModel;

import com.raltetia.roktsdk.ApplicationStateRepository;
import com.raltetia.roktsdk.DeviceConfigurationProvider;
import com.raltetia.roktsdk.ExecuteLifeCycleObserver;
import com.raltetia.roktsdk.ExecuteLifeCycleObserver_Factory;
import com.raltetia.roktsdk.ExecuteStateBag;
import com.raltetia.roktsdk.PartnerDataInfo;
import com.raltetia.roktsdk.Rokt;
import com.raltetia.roktsdk.RoktViewModel;
import com.raltetia.roktsdk.RoktViewModel_Factory;
import com.raltetia.roktsdk.RoktViewModel_Factory_Impl;
import com.raltetia.roktsdk.di.application.AppProvider;

import com.raltetia.core.config.RoktSdkConfig;

import app.raltetia.font.FontFamilyStore;
import com.raltetia.core.lifecycle.LifeCycleObserver;

import java.util.Collections;
import java.util.Map;

import kotlinx.coroutines.CoroutineDispatcher;

import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.Preconditions;

import com.raltetia.data.api.DiagnosticRepository;
import com.raltetia.data.api.DomainMapper;
import com.raltetia.data.api.EventRepository;
import com.raltetia.data.api.FontRepository;
import com.raltetia.data.api.InitRepository;
import com.raltetia.data.api.LayoutRepository;
import com.raltetia.data.api.RoktSignalTimeOnSiteRepository;
import com.raltetia.data.api.TimingsRepository;
import com.raltetia.data.api.ViewedSignalRepository;

import kotlinx.coroutines.CoroutineScope;

import app.di3.ViewModelFactory;
import com.raltetia.core.di.ViewModelProviderFactory;

/**
 * The only entry point is the static factory(); the private constructor keeps the class from being
 * instantiated.
 */
public final class DaggerRoktSdkComponent {
  private DaggerRoktSdkComponent() {
  }

  /**
   * Returns a new stateless Factory on each call; every create call yields an independent
   * component with its own cached objects.
   */
  public static RoktSdkComponent.Factory factory() {
    return new Factory();
  }

  private static final class Factory implements RoktSdkComponent.Factory {
    @Override
    public RoktSdkComponent create(AppProvider appProvider, PartnerDataInfo partnerInfo,
        String pluginId, String executeId, Lifecycle activityLifeCycle) {
      // Of the five create arguments, activityLifeCycle is the only one not passed to Preconditions.b before
      // the component is built.
      Preconditions.checkNotNull(appProvider);
      Preconditions.checkNotNull(partnerInfo);
      Preconditions.checkNotNull(pluginId);
      Preconditions.checkNotNull(executeId);
      // A null activityLifeCycle is accepted here and later makes its provider return null; any
      // other null argument fails in the checks above with a NullPointerException.
      return new RoktSdkComponentImpl(appProvider, partnerInfo, pluginId, executeId,
          activityLifeCycle);
    }
  }

  /**
   * Holds the values its getters return directly, plus the provider fields that initialize fills;
   * every provider field is set once, in the constructor, before any getter can run.
   */
  private static final class RoktSdkComponentImpl implements RoktSdkComponent {
    private final RoktSdkComponentImpl roktSdkComponentImpl = this;

    /**
     * Backs most getters and all forwarding providers, which go back to it on each call rather
     * than keeping a copy.
     */
    private final AppProvider appProvider;

    private final PartnerDataInfo partnerInfo;

    private final String pluginId;

    private Provider<LayoutRepository> getLayoutRepositoryProvider;

    private Provider<EventRepository> getEventRepositoryProvider;

    private Provider<DiagnosticRepository> getDiagnosticRepositoryProvider;

    private Provider<TimingsRepository> getTimingsRepositoryProvider;

    private Provider<RoktSdkConfig> getRoktSdkConfigProvider;

    private Provider<DeviceConfigurationProvider> getDeviceConfigurationProvider;

    private Provider<ApplicationStateRepository> getApplicationStateRepositoryProvider;

    private Provider<PartnerDataInfo> partnerInfoProvider;

    private Provider<String> pluginIdProvider;

    private Provider<FontFamilyStore> getFontFamilyStoreProvider;

    private Provider<String> executeIdProvider;

    /**
     * Shared by the event callback provider, so within one component the callback and every other
     * consumer see the same bag.
     */
    private Provider<ExecuteStateBag> provideExecuteStateBagProvider;

    private Provider<Rokt.RoktEventCallback> provideRoktEventCallbackProvider;

    private Provider<Context> getContextProvider;

    private Provider<Lifecycle> getLifecycleProvider;

    /**
     * Holds the activity lifecycle passed to create, possibly null; separate from
     * getLifecycleProvider, which asks AppProvider for its lifecycle on each get().
     */
    private Provider<Lifecycle> lifecycleProvider;

    private Provider<ExecuteLifeCycleObserver> executeLifeCycleObserverProvider;

    private Provider<CoroutineDispatcher> getCoroutineIODispatcherProvider;

    /**
     * Kept as the concrete factory type because RoktViewModel_Factory_Impl.create wraps it to
     * build factoryProvider.
     */
    private RoktViewModel_Factory roktViewModelProvider;

    private Provider<RoktViewModel.Factory> factoryProvider;

    /**
     * Only appProvider, partnerInfo and pluginId are stored as fields because getters read them;
     * executeId and the activity lifecycle survive only inside the providers made by initialize.
     */
    private RoktSdkComponentImpl(AppProvider appProviderParam,
        PartnerDataInfo partnerInfoParam, String pluginIdParam, String executeIdParam,
        Lifecycle activityLifeCycleParam) {
      this.appProvider = appProviderParam;
      this.partnerInfo = partnerInfoParam;
      this.pluginId = pluginIdParam;
      initialize(appProviderParam, partnerInfoParam, pluginIdParam, executeIdParam, activityLifeCycleParam);
    }

    /**
     * Builds a new ViewModelProviderFactory and a new map on each call, but every one of them
     * points at the same factoryProvider.
     */
    private ViewModelProviderFactory daggerViewModelAssistedFactory() {
      return new ViewModelProviderFactory(mapOfClassOfAndProviderOfViewModelAssistedFactoryOf());
    }

    /**
     * Assignment order matters: each create or DoubleCheck call reads provider fields at that
     * moment, so provideExecuteStateBagProvider must be set before
     * provideRoktEventCallbackProvider and roktViewModelProvider before factoryProvider; moving a
     * line earlier would pass null into the factory.
     */
    @SuppressWarnings("unchecked")
    private void initialize(AppProvider appProviderParam,
        final PartnerDataInfo partnerInfoParam, final String pluginIdParam, String executeId,
        Lifecycle activityLifeCycle) {
      // Only the AppProvider values needed by the view model, state bag or observer get provider
      // fields; getters such as getBaseUrl have none.
      this.getLayoutRepositoryProvider = new GetLayoutRepositoryProvider(appProviderParam);
      this.getEventRepositoryProvider = new GetEventRepositoryProvider(appProviderParam);
      this.getDiagnosticRepositoryProvider = new GetDiagnosticRepositoryProvider(appProviderParam);
      this.getTimingsRepositoryProvider = new GetTimingsRepositoryProvider(appProviderParam);
      this.getRoktSdkConfigProvider = new GetRoktSdkConfigProvider(appProviderParam);
      this.getDeviceConfigurationProvider = new GetDeviceConfigurationProviderProvider(appProviderParam);
      this.getApplicationStateRepositoryProvider = new GetApplicationStateRepositoryProvider(appProviderParam);
      // InstanceFactory wraps a fixed value; each get() returns that same object.
      this.partnerInfoProvider = InstanceFactory.create(partnerInfoParam);
      this.pluginIdProvider = InstanceFactory.create(pluginIdParam);
      this.getFontFamilyStoreProvider = new GetFontFamilyStoreProvider(appProviderParam);
      this.executeIdProvider = InstanceFactory.create(executeId);
      // DoubleCheck builds the bag on the first get() and returns that instance afterwards, with
      // locking so that concurrent first calls still create only one.
      this.provideExecuteStateBagProvider = DoubleCheck.provider(SdkModule_Companion_ProvideExecuteStateBagFactory.create(getApplicationStateRepositoryProvider, executeIdProvider));
      // The callback is derived from the cached bag and is cached itself, so the two stay paired
      // for the life of this component.
      this.provideRoktEventCallbackProvider = DoubleCheck.provider(SdkModule_Companion_ProvideRoktEventCallbackFactory.create(provideExecuteStateBagProvider));
      this.getContextProvider = new GetContextProvider(appProviderParam);
      this.getLifecycleProvider = new GetLifecycleProvider(appProviderParam);
      // The activity lifecycle goes to InstanceFactory.createNullable, while the other per-call values go to
      // InstanceFactory.create.
      this.lifecycleProvider = InstanceFactory.createNullable(activityLifeCycle);
      // The observer receives both AppProvider's lifecycle and the possibly null activity
      // lifecycle, and is cached like the bag and callback.
      this.executeLifeCycleObserverProvider = DoubleCheck.provider(ExecuteLifeCycleObserver_Factory.create(getContextProvider, getApplicationStateRepositoryProvider, partnerInfoProvider, getLifecycleProvider, lifecycleProvider));
      this.getCoroutineIODispatcherProvider = new GetCoroutineIODispatcherProvider(appProviderParam);
      // Thirteen providers are handed over as providers rather than values; executeIdProvider is
      // not among them and reaches the view model only through the callback's state bag.
      this.roktViewModelProvider = RoktViewModel_Factory.create(getLayoutRepositoryProvider, getEventRepositoryProvider, getDiagnosticRepositoryProvider, getTimingsRepositoryProvider, getRoktSdkConfigProvider, getDeviceConfigurationProvider, getApplicationStateRepositoryProvider, partnerInfoProvider, pluginIdProvider, getFontFamilyStoreProvider, provideRoktEventCallbackProvider, executeLifeCycleObserverProvider, getCoroutineIODispatcherProvider);
      // Wraps the view model factory as an assisted factory provider; this is the value placed in
      // the view model map.
      this.factoryProvider = RoktViewModel_Factory_Impl.create(roktViewModelProvider);
    }

    private Map<Class<? extends ViewModel>, Provider<ViewModelFactory>> mapOfClassOfAndProviderOfViewModelAssistedFactoryOf(
        ) {
      // The raw Provider cast lets the RoktViewModel.Factory provider fill the
      // Provider<ViewModelFactory> slot without a compile-time type check; singletonMap yields an
      // immutable map with one entry, so no other ViewModel class finds a provider here.
      return Collections.<Class<? extends ViewModel>, Provider<ViewModelFactory>>singletonMap(RoktViewModel.class, (Provider) factoryProvider);
    }

    /**
     * Each forwarding getter queries AppProvider on every call and throws a NullPointerException
     * if it returns null, rather than passing null on.
     */
    @Override
    public String getBaseUrl() {
      return Preconditions.checkNotNullFromComponent(appProvider.getBaseUrl());
    }

    @Override
    public Context getContext() {
      return Preconditions.checkNotNullFromComponent(appProvider.getContext());
    }

    @Override
    public CoroutineDispatcher getCoroutineIODispatcher() {
      return Preconditions.checkNotNullFromComponent(appProvider.getCoroutineIODispatcher());
    }

    @Override
    public CoroutineDispatcher getCoroutineMainDispatcher() {
      return Preconditions.checkNotNullFromComponent(appProvider.getCoroutineMainDispatcher());
    }

    @Override
    public DiagnosticRepository getDiagnosticRepository() {
      return Preconditions.checkNotNullFromComponent(appProvider.getDiagnosticRepository());
    }

    @Override
    public CoroutineScope getDiagnosticScope() {
      return Preconditions.checkNotNullFromComponent(appProvider.getDiagnosticScope());
    }

    @Override
    public DomainMapper getDomainMapper() {
      return Preconditions.checkNotNullFromComponent(appProvider.getDomainMapper());
    }

    @Override
    public EventRepository getEventRepository() {
      return Preconditions.checkNotNullFromComponent(appProvider.getEventRepository());
    }

    @Override
    public FontFamilyStore getFontFamilyStore() {
      return Preconditions.checkNotNullFromComponent(appProvider.getFontFamilyStore());
    }

    @Override
    public Map<String, String> getFontMap() {
      return Preconditions.checkNotNullFromComponent(appProvider.getFontMap());
    }

    @Override
    public FontRepository getFontRepository() {
      return Preconditions.checkNotNullFromComponent(appProvider.getFontRepository());
    }

    @Override
    public String getHeader() {
      return Preconditions.checkNotNullFromComponent(appProvider.getHeader());
    }

    @Override
    public InitRepository getInitRepository() {
      return Preconditions.checkNotNullFromComponent(appProvider.getInitRepository());
    }

    @Override
    public LayoutRepository getLayoutRepository() {
      return Preconditions.checkNotNullFromComponent(appProvider.getLayoutRepository());
    }

    @Override
    public Lifecycle getLifecycle() {
      return Preconditions.checkNotNullFromComponent(appProvider.getLifecycle());
    }

    /**
     * Returns the instance given to create, already null-checked there, without consulting
     * AppProvider.
     */
    @Override
    public PartnerDataInfo getPartnerInfo() {
      return partnerInfo;
    }

    @Override
    public String getPluginId() {
      return pluginId;
    }

    @Override
    public CoroutineScope getRoktCoroutineApplicationScope() {
      return Preconditions.checkNotNullFromComponent(appProvider.getRoktCoroutineApplicationScope());
    }

    @Override
    public LifeCycleObserver getRoktLifeCycleObserver() {
      return Preconditions.checkNotNullFromComponent(appProvider.getRoktLifeCycleObserver());
    }

    @Override
    public RoktSdkConfig getRoktSdkConfig() {
      return Preconditions.checkNotNullFromComponent(appProvider.getRoktSdkConfig());
    }

    @Override
    public RoktSignalTimeOnSiteRepository getRoktSignalTimeOnSiteRepository() {
      return Preconditions.checkNotNullFromComponent(appProvider.getRoktSignalTimeOnSiteRepository());
    }

    @Override
    public ViewedSignalRepository getRoktSignalViewedRepository() {
      return Preconditions.checkNotNullFromComponent(appProvider.getRoktSignalViewedRepository());
    }

    @Override
    public TimingsRepository getTimingsRepository() {
      return Preconditions.checkNotNullFromComponent(appProvider.getTimingsRepository());
    }

    @Override
    public ViewModelProviderFactory getViewModelFactory() {
      return daggerViewModelAssistedFactory();
    }

    /**
     * One nested class per AppProvider value that the graph needs as a Provider; each holds only
     * the AppProvider and re-reads it on every get().
     */
    private static final class GetLayoutRepositoryProvider implements Provider<LayoutRepository> {
      private final AppProvider appProvider;

      GetLayoutRepositoryProvider(AppProvider appProvider) {
        this.appProvider = appProvider;
      }

      @Override
      public LayoutRepository get() {
        return Preconditions.checkNotNullFromComponent(appProvider.getLayoutRepository());
      }
    }

    private static final class GetEventRepositoryProvider implements Provider<EventRepository> {
      private final AppProvider appProvider;

      GetEventRepositoryProvider(AppProvider appProvider) {
        this.appProvider = appProvider;
      }

      @Override
      public EventRepository get() {
        return Preconditions.checkNotNullFromComponent(appProvider.getEventRepository());
      }
    }

    private static final class GetDiagnosticRepositoryProvider implements Provider<DiagnosticRepository> {
      private final AppProvider appProvider;

      GetDiagnosticRepositoryProvider(AppProvider appProvider) {
        this.appProvider = appProvider;
      }

      @Override
      public DiagnosticRepository get() {
        return Preconditions.checkNotNullFromComponent(appProvider.getDiagnosticRepository());
      }
    }

    private static final class GetTimingsRepositoryProvider implements Provider<TimingsRepository> {
      private final AppProvider appProvider;

      GetTimingsRepositoryProvider(AppProvider appProvider) {
        this.appProvider = appProvider;
      }

      @Override
      public TimingsRepository get() {
        return Preconditions.checkNotNullFromComponent(appProvider.getTimingsRepository());
      }
    }

    private static final class GetRoktSdkConfigProvider implements Provider<RoktSdkConfig> {
      private final AppProvider appProvider;

      GetRoktSdkConfigProvider(AppProvider appProvider) {
        this.appProvider = appProvider;
      }

      @Override
      public RoktSdkConfig get() {
        return Preconditions.checkNotNullFromComponent(appProvider.getRoktSdkConfig());
      }
    }

    private static final class GetDeviceConfigurationProviderProvider implements Provider<DeviceConfigurationProvider> {
      private final AppProvider appProvider;

      GetDeviceConfigurationProviderProvider(AppProvider appProvider) {
        this.appProvider = appProvider;
      }

      @Override
      public DeviceConfigurationProvider get() {
        return Preconditions.checkNotNullFromComponent(appProvider.getDeviceConfigurationProvider());
      }
    }

    private static final class GetApplicationStateRepositoryProvider implements Provider<ApplicationStateRepository> {
      private final AppProvider appProvider;

      GetApplicationStateRepositoryProvider(AppProvider appProvider) {
        this.appProvider = appProvider;
      }

      @Override
      public ApplicationStateRepository get() {
        return Preconditions.checkNotNullFromComponent(appProvider.getApplicationStateRepository());
      }
    }

    private static final class GetFontFamilyStoreProvider implements Provider<FontFamilyStore> {
      private final AppProvider appProvider;

      GetFontFamilyStoreProvider(AppProvider appProvider) {
        this.appProvider = appProvider;
      }

      @Override
      public FontFamilyStore get() {
        return Preconditions.checkNotNullFromComponent(appProvider.getFontFamilyStore());
      }
    }

    private static final class GetContextProvider implements Provider<Context> {
      private final AppProvider appProvider;

      GetContextProvider(AppProvider appProvider) {
        this.appProvider = appProvider;
      }

      @Override
      public Context get() {
        return Preconditions.checkNotNullFromComponent(appProvider.getContext());
      }
    }

    /**
     * Supplies AppProvider's lifecycle and, unlike lifecycleProvider, never yields null.
     */
    private static final class GetLifecycleProvider implements Provider<Lifecycle> {
      private final AppProvider appProvider;

      GetLifecycleProvider(AppProvider appProvider) {
        this.appProvider = appProvider;
      }

      @Override
      public Lifecycle get() {
        return Preconditions.checkNotNullFromComponent(appProvider.getLifecycle());
      }
    }

    /**
     * Only the IO dispatcher has a provider; the main dispatcher is reachable only through
     * getCoroutineMainDispatcher.
     */
    private static final class GetCoroutineIODispatcherProvider implements Provider<CoroutineDispatcher> {
      private final AppProvider appProvider;

      GetCoroutineIODispatcherProvider(AppProvider appProvider) {
        this.appProvider = appProvider;
      }

      @Override
      public CoroutineDispatcher get() {
        return Preconditions.checkNotNullFromComponent(appProvider.getCoroutineIODispatcher());
      }
    }
  }
}
