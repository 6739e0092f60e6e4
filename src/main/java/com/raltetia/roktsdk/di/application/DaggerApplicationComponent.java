/*
 * Builds the application-level object graph from a CommonComponent, a DataComponent and a
 * caller-supplied listener map, using the Dagger runtime. The Factory checks its three inputs and
 * hands them to ApplicationComponentImpl, whose constructor wires every provider field once in
 * initialize. There are two kinds of binding. Those wrapped in DoubleCheck are built lazily on
 * first get() and then reused for the life of that component. The Get*Provider adapters and the
 * pass-through accessors ask the upstream component again on every call. inject then pushes a mix
 * of both into a RoktInternalImplementation.
 */
package com.raltetia.roktsdk.di.application;

import app.raltetia.util.AssetUtilModule_ProvideAssetUtilFactory;
import app.raltetia.util.FileStore;
import app.raltetia.util.PreferenceUtilModule_ProvidePreferencesFactory;
import app.raltetia.util.RoktPreferences;
import app.raltetia.util.TimeProvider;
import app.raltetia.util.TimeUtilModule_ProvideTimeProviderFactory;

import com.raltetia.data.api.DataComponent;
import com.raltetia.data.api.DiagnosticRepository;
import com.raltetia.data.api.DomainMapper;
import com.raltetia.data.api.EventRepository;
import com.raltetia.data.api.FontRepository;
import com.raltetia.data.api.InitRepository;
import com.raltetia.data.api.LayoutRepository;
import com.raltetia.data.api.RoktSignalTimeOnSiteRepository;
import com.raltetia.data.api.TimingsRepository;
import com.raltetia.data.api.ViewedSignalRepository;

import android.content.Context;

import androidx.lifecycle.Lifecycle;

import app.di3.CommonComponent;

import com.raltetia.roktsdk.ActivityLifeCycleObserver;
import com.raltetia.roktsdk.ActivityLifeCycleObserver_Factory;
import com.raltetia.roktsdk.ApplicationStateRepository;
import com.raltetia.roktsdk.ApplicationStateRepository_Factory;
import com.raltetia.roktsdk.DeviceConfigurationProvider;
import com.raltetia.roktsdk.DeviceConfigurationProvider_Factory;
import com.raltetia.roktsdk.FontManager;
import com.raltetia.roktsdk.FontManager_Factory;
import com.raltetia.roktsdk.InitRequestHandler;
import com.raltetia.roktsdk.InitRequestHandler_Factory;
import com.raltetia.roktsdk.RoktEventListener;
import com.raltetia.roktsdk.RoktInternalImplementation;
import com.raltetia.roktsdk.RoktInternalImplementation_MembersInjector;

import java.util.Map;

import kotlinx.coroutines.CoroutineDispatcher;

import com.raltetia.core.config.RoktSdkConfig;

import javax.inject.Provider;

import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.Preconditions;

import kotlinx.coroutines.CoroutineScope;

import app.raltetia.font.FontFamilyStore;
import com.raltetia.core.lifecycle.LifeCycleObserver;

/**
 * The outer class is only reachable through the static factory() method; the real graph lives in
 * the nested ApplicationComponentImpl.
 */
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast"
})
public final class DaggerApplicationComponent {
  // A private constructor keeps the holder class from being instantiated.
  private DaggerApplicationComponent() {
  }

  // Each call returns a fresh Factory, and each create call builds an independent graph, so
  // DoubleCheck singletons are scoped to one component instance, not shared process-wide.
  public static ApplicationComponent.Factory factory() {
    return new Factory();
  }

  private static final class Factory implements ApplicationComponent.Factory {
    @Override
    public ApplicationComponent create(CommonComponent commonProvider, DataComponent dataProvider,
        Map<String, RoktEventListener> roktEventListenerMap) {
      // These checks fail fast with a NullPointerException before any provider is wired, so a null
      // input never surfaces later inside a lazy get().
      Preconditions.checkNotNull(commonProvider);
      Preconditions.checkNotNull(dataProvider);
      Preconditions.checkNotNull(roktEventListenerMap);
      return new ApplicationComponentImpl(commonProvider, dataProvider, roktEventListenerMap);
    }
  }

  // Holds the two upstream components and the listener map, plus one Provider field per binding
  // that other bindings depend on. Accessors either delegate to a cached provider or query an
  // upstream component directly.
  private static final class ApplicationComponentImpl implements ApplicationComponent {
    private final CommonComponent commonProvider;

    private final DataComponent dataProvider;

    /**
     * This is the same map reference given to create. getRoktEventListenerMap returns it as is,
     * and roktEventListenerMapProvider wraps it, so both see one map object.
     */
    private final Map<String, RoktEventListener> roktEventListenerMap;

    private final ApplicationComponentImpl applicationComponentImpl = this;

    /**
     * The provider fields are assigned once in initialize and never reassigned. They are not final
     * only because the assignment happens outside the constructor body.
     */
    private Provider<Context> getContextProvider;

    private Provider<RoktPreferences> preferenceUtilProvider;

    private Provider<FileStore> assetUtilProvider;

    private Provider<TimeProvider> timeProvider;

    private Provider<RoktSdkConfig> getRoktSdkConfigProvider;

    private Provider<InitRepository> getInitRepositoryProvider;

    private Provider<FontRepository> getFontRepositoryProvider;

    private Provider<FontFamilyStore> getFontFamilyStoreProvider;

    private Provider<DiagnosticRepository> getDiagnosticRepositoryProvider;

    private Provider<Map<String, RoktEventListener>> roktEventListenerMapProvider;

    private Provider<ApplicationStateRepository> applicationStateRepositoryProvider;

    private Provider<CoroutineDispatcher> getCoroutineIODispatcherProvider;

    private Provider<FontManager> fontManagerProvider;

    private Provider<InitRequestHandler> initRequestHandlerProvider;

    private Provider<DeviceConfigurationProvider> deviceConfigurationProvider;

    private Provider<ActivityLifeCycleObserver> activityLifeCycleObserverProvider;

    private ApplicationComponentImpl(CommonComponent commonProvider, DataComponent dataProvider,
        Map<String, RoktEventListener> roktEventListenerMapParam) {
      this.commonProvider = commonProvider;
      this.dataProvider = dataProvider;
      this.roktEventListenerMap = roktEventListenerMapParam;
      // initialize runs inside the constructor, so every provider field is set before any accessor
      // or inject call can reach it.
      initialize(commonProvider, dataProvider, roktEventListenerMapParam);
    }

    private void initialize(final CommonComponent commonProvider, final DataComponent dataProvider,
        final Map<String, RoktEventListener> roktEventListenerMapParam) {
      // Order matters here. Each factory create captures the provider fields as they are at that
      // moment, so a dependency must be assigned above the line that passes it. For example,
      // moving the fontManagerProvider assignment below initRequestHandlerProvider would hand
      // InitRequestHandler_Factory a null provider.
      this.getContextProvider = new GetContextProvider(commonProvider);
      // DoubleCheck caches the first result: preferences are built from the context on the first
      // get(), and every later get() returns that same object.
      this.preferenceUtilProvider = DoubleCheck.provider(PreferenceUtilModule_ProvidePreferencesFactory.create(getContextProvider));
      this.assetUtilProvider = DoubleCheck.provider(AssetUtilModule_ProvideAssetUtilFactory.create(getContextProvider));
      this.timeProvider = DoubleCheck.provider(TimeUtilModule_ProvideTimeProviderFactory.create());
      // This adapter does no caching, so each get() calls commonProvider.getRoktSdkConfig() again
      // and null-checks the result.
      this.getRoktSdkConfigProvider = new GetRoktSdkConfigProvider(commonProvider);
      this.getInitRepositoryProvider = new GetInitRepositoryProvider(dataProvider);
      this.getFontRepositoryProvider = new GetFontRepositoryProvider(dataProvider);
      this.getFontFamilyStoreProvider = new GetFontFamilyStoreProvider(commonProvider);
      this.getDiagnosticRepositoryProvider = new GetDiagnosticRepositoryProvider(dataProvider);
      // InstanceFactory wraps the already-built map; its get() always returns that exact
      // reference.
      this.roktEventListenerMapProvider = InstanceFactory.create(roktEventListenerMapParam);
      // The same provider is passed to both the deviceConfigurationProvider and
      // activityLifeCycleObserverProvider factories. Together with getApplicationStateRepository,
      // that means all three share one ApplicationStateRepository per component.
      this.applicationStateRepositoryProvider = DoubleCheck.provider(ApplicationStateRepository_Factory.create(roktEventListenerMapProvider));
      this.getCoroutineIODispatcherProvider = new GetCoroutineIODispatcherProvider(commonProvider);
      // FontManager takes eight providers. Within this class it is requested only through
      // InitRequestHandler's factory, so the preferences, asset and time singletons are built on
      // that path.
      this.fontManagerProvider = DoubleCheck.provider(FontManager_Factory.create(getCoroutineIODispatcherProvider, preferenceUtilProvider, assetUtilProvider, timeProvider, getRoktSdkConfigProvider, getFontRepositoryProvider, getFontFamilyStoreProvider, getDiagnosticRepositoryProvider));
      this.initRequestHandlerProvider = DoubleCheck.provider(InitRequestHandler_Factory.create(getInitRepositoryProvider, getDiagnosticRepositoryProvider, fontManagerProvider, getRoktSdkConfigProvider));
      this.deviceConfigurationProvider = DoubleCheck.provider(DeviceConfigurationProvider_Factory.create(applicationStateRepositoryProvider));
      this.activityLifeCycleObserverProvider = DoubleCheck.provider(ActivityLifeCycleObserver_Factory.create(applicationStateRepositoryProvider));
    }

    @Override
    public void inject(RoktInternalImplementation roktInternalImplementation) {
      injectRoktInternalImplementation(roktInternalImplementation);
    }

    @Override
    public ApplicationStateRepository getApplicationStateRepository() {
      // This accessor is backed by DoubleCheck. For example, two calls return the identical
      // repository, unlike getDiagnosticRepository, where each call asks dataProvider again.
      return applicationStateRepositoryProvider.get();
    }

    @Override
    public String getBaseUrl() {
      // Pass-through accessor: each call queries dataProvider. checkNotNullFromComponent throws a
      // NullPointerException if the upstream method returns null.
      return Preconditions.checkNotNullFromComponent(dataProvider.getBaseUrl());
    }

    @Override
    public Context getContext() {
      return Preconditions.checkNotNullFromComponent(commonProvider.getContext());
    }

    @Override
    public CoroutineDispatcher getCoroutineIODispatcher() {
      return Preconditions.checkNotNullFromComponent(commonProvider.getCoroutineIODispatcher());
    }

    @Override
    public CoroutineDispatcher getCoroutineMainDispatcher() {
      return Preconditions.checkNotNullFromComponent(commonProvider.getCoroutineMainDispatcher());
    }

    @Override
    public DeviceConfigurationProvider getDeviceConfigurationProvider() {
      // Returns the cached DeviceConfigurationProvider, which was built around the shared
      // ApplicationStateRepository.
      return deviceConfigurationProvider.get();
    }

    @Override
    public DiagnosticRepository getDiagnosticRepository() {
      // This calls dataProvider directly rather than going through
      // getDiagnosticRepositoryProvider, but both reach the same upstream method with the same
      // null check.
      return Preconditions.checkNotNullFromComponent(dataProvider.getDiagnosticRepository());
    }

    @Override
    public CoroutineScope getDiagnosticScope() {
      return Preconditions.checkNotNullFromComponent(commonProvider.getDiagnosticScope());
    }

    @Override
    public DomainMapper getDomainMapper() {
      return Preconditions.checkNotNullFromComponent(dataProvider.getDomainMapper());
    }

    @Override
    public EventRepository getEventRepository() {
      return Preconditions.checkNotNullFromComponent(dataProvider.getEventRepository());
    }

    @Override
    public FontFamilyStore getFontFamilyStore() {
      return Preconditions.checkNotNullFromComponent(commonProvider.getFontFamilyStore());
    }

    @Override
    public Map<String, String> getFontMap() {
      return Preconditions.checkNotNullFromComponent(commonProvider.getFontMap());
    }

    @Override
    public FontRepository getFontRepository() {
      return Preconditions.checkNotNullFromComponent(dataProvider.getFontRepository());
    }

    @Override
    public String getHeader() {
      return Preconditions.checkNotNullFromComponent(dataProvider.getHeader());
    }

    @Override
    public InitRepository getInitRepository() {
      return Preconditions.checkNotNullFromComponent(dataProvider.getInitRepository());
    }

    @Override
    public LayoutRepository getLayoutRepository() {
      return Preconditions.checkNotNullFromComponent(dataProvider.getLayoutRepository());
    }

    @Override
    public Lifecycle getLifecycle() {
      return Preconditions.checkNotNullFromComponent(commonProvider.getLifecycle());
    }

    @Override
    public CoroutineScope getRoktCoroutineApplicationScope() {
      return Preconditions.checkNotNullFromComponent(dataProvider.getRoktCoroutineApplicationScope());
    }

    @Override
    public Map<String, RoktEventListener> getRoktEventListenerMap() {
      // No null check is needed here because Factory.create already rejected a null map; the
      // stored reference is returned unchanged.
      return roktEventListenerMap;
    }

    @Override
    public LifeCycleObserver getRoktLifeCycleObserver() {
      return Preconditions.checkNotNullFromComponent(commonProvider.getRoktLifeCycleObserver());
    }

    @Override
    public RoktSdkConfig getRoktSdkConfig() {
      return Preconditions.checkNotNullFromComponent(commonProvider.getRoktSdkConfig());
    }

    @Override
    public RoktSignalTimeOnSiteRepository getRoktSignalTimeOnSiteRepository() {
      return Preconditions.checkNotNullFromComponent(dataProvider.getRoktSignalTimeOnSiteRepository());
    }

    @Override
    public ViewedSignalRepository getRoktSignalViewedRepository() {
      return Preconditions.checkNotNullFromComponent(dataProvider.getRoktSignalViewedRepository());
    }

    @Override
    public TimingsRepository getTimingsRepository() {
      return Preconditions.checkNotNullFromComponent(dataProvider.getTimingsRepository());
    }

    /**
     * The upstream bindings (scope, layout, event, diagnostic and timings repositories,
     * dispatchers, config, mapper) are fetched and null-checked on each call. The four cached ones
     * come from DoubleCheck providers. The method returns the same object it received; inject
     * ignores that value.
     */
    private RoktInternalImplementation injectRoktInternalImplementation(
        RoktInternalImplementation instance) {
      RoktInternalImplementation_MembersInjector.injectRoktCoroutineApplicationScope(instance, Preconditions.checkNotNullFromComponent(dataProvider.getRoktCoroutineApplicationScope()));
      RoktInternalImplementation_MembersInjector.injectBradaRenRepository(instance, Preconditions.checkNotNullFromComponent(dataProvider.getLayoutRepository()));
      // The first call builds InitRequestHandler, and through its factory the FontManager chain,
      // so the first inject bears that construction cost.
      RoktInternalImplementation_MembersInjector.injectInitRequestHandler(instance, initRequestHandlerProvider.get());
      RoktInternalImplementation_MembersInjector.injectActivityLifeCycleObserver(instance, activityLifeCycleObserverProvider.get());
      // This is the same ApplicationStateRepository instance that the observer and device
      // configuration provider injected alongside it hold.
      RoktInternalImplementation_MembersInjector.injectApplicationStateRepository(instance, applicationStateRepositoryProvider.get());
      RoktInternalImplementation_MembersInjector.injectRoktEventRepository(instance, Preconditions.checkNotNullFromComponent(dataProvider.getEventRepository()));
      RoktInternalImplementation_MembersInjector.injectRoktDiagnosticRepository(instance, Preconditions.checkNotNullFromComponent(dataProvider.getDiagnosticRepository()));
      RoktInternalImplementation_MembersInjector.injectTimingsRepository(instance, Preconditions.checkNotNullFromComponent(dataProvider.getTimingsRepository()));
      RoktInternalImplementation_MembersInjector.injectMainDispatcher(instance, Preconditions.checkNotNullFromComponent(commonProvider.getCoroutineMainDispatcher()));
      RoktInternalImplementation_MembersInjector.injectIoDispatcher(instance, Preconditions.checkNotNullFromComponent(commonProvider.getCoroutineIODispatcher()));
      RoktInternalImplementation_MembersInjector.injectRoktSdkConfig(instance, Preconditions.checkNotNullFromComponent(commonProvider.getRoktSdkConfig()));
      RoktInternalImplementation_MembersInjector.injectDeviceConfigurationProvider(instance, deviceConfigurationProvider.get());
      RoktInternalImplementation_MembersInjector.injectDomainMapper(instance, Preconditions.checkNotNullFromComponent(dataProvider.getDomainMapper()));
      return instance;
    }

    /**
     * Adapter that turns a CommonComponent accessor into a Provider. Nothing is cached: every
     * get() re-queries the component and throws if the result is null.
     */
    private static final class GetContextProvider implements Provider<Context> {
      private final CommonComponent commonProvider;

      GetContextProvider(CommonComponent commonProvider) {
        this.commonProvider = commonProvider;
      }

      @Override
      public Context get() {
        return Preconditions.checkNotNullFromComponent(commonProvider.getContext());
      }
    }

    private static final class GetRoktSdkConfigProvider implements Provider<RoktSdkConfig> {
      private final CommonComponent commonProvider;

      GetRoktSdkConfigProvider(CommonComponent commonProvider) {
        this.commonProvider = commonProvider;
      }

      @Override
      public RoktSdkConfig get() {
        return Preconditions.checkNotNullFromComponent(commonProvider.getRoktSdkConfig());
      }
    }

    /**
     * Same adapter shape for DataComponent. Here it feeds only InitRequestHandler_Factory.
     */
    private static final class GetInitRepositoryProvider implements Provider<InitRepository> {
      private final DataComponent dataProvider;

      GetInitRepositoryProvider(DataComponent dataProvider) {
        this.dataProvider = dataProvider;
      }

      @Override
      public InitRepository get() {
        return Preconditions.checkNotNullFromComponent(dataProvider.getInitRepository());
      }
    }

    private static final class GetFontRepositoryProvider implements Provider<FontRepository> {
      private final DataComponent dataProvider;

      GetFontRepositoryProvider(DataComponent dataProvider) {
        this.dataProvider = dataProvider;
      }

      @Override
      public FontRepository get() {
        return Preconditions.checkNotNullFromComponent(dataProvider.getFontRepository());
      }
    }

    /**
     * This adapter supplies FontFamilyStore to FontManager's factory; the public
     * getFontFamilyStore accessor queries commonProvider directly instead.
     */
    private static final class GetFontFamilyStoreProvider implements Provider<FontFamilyStore> {
      private final CommonComponent commonProvider;

      GetFontFamilyStoreProvider(CommonComponent commonProvider) {
        this.commonProvider = commonProvider;
      }

      @Override
      public FontFamilyStore get() {
        return Preconditions.checkNotNullFromComponent(commonProvider.getFontFamilyStore());
      }
    }

    /**
     * Passed to both FontManager_Factory and InitRequestHandler_Factory; each one's get() reaches
     * dataProvider separately.
     */
    private static final class GetDiagnosticRepositoryProvider implements Provider<DiagnosticRepository> {
      private final DataComponent dataProvider;

      GetDiagnosticRepositoryProvider(DataComponent dataProvider) {
        this.dataProvider = dataProvider;
      }

      @Override
      public DiagnosticRepository get() {
        return Preconditions.checkNotNullFromComponent(dataProvider.getDiagnosticRepository());
      }
    }

    /**
     * Within this class, the IO dispatcher adapter feeds only FontManager's factory. inject and
     * getCoroutineIODispatcher read the dispatcher straight from commonProvider.
     */
    private static final class GetCoroutineIODispatcherProvider implements Provider<CoroutineDispatcher> {
      private final CommonComponent commonProvider;

      GetCoroutineIODispatcherProvider(CommonComponent commonProvider) {
        this.commonProvider = commonProvider;
      }

      @Override
      public CoroutineDispatcher get() {
        return Preconditions.checkNotNullFromComponent(commonProvider.getCoroutineIODispatcher());
      }
    }
  }
}
