package com.raltetia.roktsdk.di;

import Qg.a_2;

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

import config.RoktSdkConfig;

import core.FontFamilyStore;
import core.LifeCycleObserver;

import java.util.Collections;
import java.util.Map;

import kotlinx.coroutines.CoroutineDispatcher;

import pg.b_2;
import pg.d_2;
import dagger.internal.Preconditions;

import repository.DiagnosticRepository;
import repository.DomainMapper;
import repository.EventRepository;
import repository.FontRepository;
import repository.InitRepository;
import repository.LayoutRepository;
import repository.TimeOnSiteSignalRepository;
import repository.TimingsRepository;
import repository.ViewedSignalRepository;

import si.B_2;

import viewmodel.DaggerViewModelAssistedFactory;
import app.di3.ViewModelFactory;
import viewmodel.ViewModelProviderFactory;

/**
 * Builds a RoktSdkComponent from an AppProvider plus the partner info, plugin id, execute id and
 * activity lifecycle passed to create.
 */
public final class DaggerRoktSdkComponent {
  private DaggerRoktSdkComponent() {
  }

  /**
   * Each call returns a new Factory, and no state is shared between factories.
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
      Preconditions.b(appProvider);
      Preconditions.b(partnerInfo);
      Preconditions.b(pluginId);
      Preconditions.b(executeId);
      return new RoktSdkComponentImpl(appProvider, partnerInfo, pluginId, executeId,
          activityLifeCycle);
    }
  }

  /**
   * Most accessors forward to appProvider on every call. Only partnerInfo and pluginId are held
   * here and returned exactly as given to create.
   */
  private static final class RoktSdkComponentImpl implements RoktSdkComponent {
    private final RoktSdkComponentImpl roktSdkComponentImpl = this;

    private final AppProvider appProvider;

    private final PartnerDataInfo partnerInfo;

    private final String pluginId;

    private a_2<LayoutRepository> getLayoutRepositoryProvider;

    private a_2<EventRepository> getEventRepositoryProvider;

    private a_2<DiagnosticRepository> getDiagnosticRepositoryProvider;

    private a_2<TimingsRepository> getTimingsRepositoryProvider;

    private a_2<RoktSdkConfig> getRoktSdkConfigProvider;

    private a_2<DeviceConfigurationProvider> getDeviceConfigurationProvider;

    private a_2<ApplicationStateRepository> getApplicationStateRepositoryProvider;

    private a_2<PartnerDataInfo> partnerInfoProvider;

    private a_2<String> pluginIdProvider;

    private a_2<FontFamilyStore> getFontFamilyStoreProvider;

    private a_2<String> executeIdProvider;

    private a_2<ExecuteStateBag> provideExecuteStateBagProvider;

    private a_2<Rokt.RoktEventCallback> provideRoktEventCallbackProvider;

    private a_2<Context> getContextProvider;

    private a_2<Lifecycle> getLifecycleProvider;

    private a_2<Lifecycle> lifecycleProvider;

    private a_2<ExecuteLifeCycleObserver> executeLifeCycleObserverProvider;

    private a_2<CoroutineDispatcher> getCoroutineIODispatcherProvider;

    private RoktViewModel_Factory roktViewModelProvider;

    private a_2<RoktViewModel.Factory> factoryProvider;

    /**
     * executeId and the activity lifecycle are not kept as fields. They reach the graph only
     * through the providers built in initialize.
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
     * Builds a new assisted factory on every call. Each instance gets its own single-entry map
     * over the same factoryProvider.
     */
    private DaggerViewModelAssistedFactory daggerViewModelAssistedFactory() {
      return new DaggerViewModelAssistedFactory(mapOfClassOfAndProviderOfViewModelAssistedFactoryOf());
    }

    /**
     * The order of these assignments matters. Each factory is created from fields assigned above
     * it, and Java passes each field's value at that moment, so moving a line below its consumer
     * hands that consumer null. For example, the state bag needs the application state repository
     * and executeId providers, the event callback needs the bag, and factoryProvider needs
     * roktViewModelProvider.
     */
    @SuppressWarnings("unchecked")
    private void initialize(AppProvider appProviderParam,
        final PartnerDataInfo partnerInfoParam, final String pluginIdParam, String executeId,
        Lifecycle activityLifeCycle) {
      this.getLayoutRepositoryProvider = new GetLayoutRepositoryProvider(appProviderParam);
      this.getEventRepositoryProvider = new GetEventRepositoryProvider(appProviderParam);
      this.getDiagnosticRepositoryProvider = new GetDiagnosticRepositoryProvider(appProviderParam);
      this.getTimingsRepositoryProvider = new GetTimingsRepositoryProvider(appProviderParam);
      this.getRoktSdkConfigProvider = new GetRoktSdkConfigProvider(appProviderParam);
      this.getDeviceConfigurationProvider = new GetDeviceConfigurationProviderProvider(appProviderParam);
      this.getApplicationStateRepositoryProvider = new GetApplicationStateRepositoryProvider(appProviderParam);
      this.partnerInfoProvider = d_2.a(partnerInfoParam);
      this.pluginIdProvider = d_2.a(pluginIdParam);
      this.getFontFamilyStoreProvider = new GetFontFamilyStoreProvider(appProviderParam);
      this.executeIdProvider = d_2.a(executeId);
      this.provideExecuteStateBagProvider = b_2.b(SdkModule_Companion_ProvideExecuteStateBagFactory.create(getApplicationStateRepositoryProvider, executeIdProvider));
      this.provideRoktEventCallbackProvider = b_2.b(SdkModule_Companion_ProvideRoktEventCallbackFactory.create(provideExecuteStateBagProvider));
      this.getContextProvider = new GetContextProvider(appProviderParam);
      this.getLifecycleProvider = new GetLifecycleProvider(appProviderParam);
      // The activity lifecycle goes to d_2.b, while the other per-call values go to d_2.a.
      this.lifecycleProvider = d_2.b(activityLifeCycle);
      // The observer receives two lifecycles: the one from appProvider through
      // getLifecycleProvider, and the activity lifecycle passed to create.
      this.executeLifeCycleObserverProvider = b_2.b(ExecuteLifeCycleObserver_Factory.create(getContextProvider, getApplicationStateRepositoryProvider, partnerInfoProvider, getLifecycleProvider, lifecycleProvider));
      this.getCoroutineIODispatcherProvider = new GetCoroutineIODispatcherProvider(appProviderParam);
      // Arguments are positional and must stay in the parameter order of
      // RoktViewModel_Factory.create. Every provider listed here must already be assigned above.
      this.roktViewModelProvider = RoktViewModel_Factory.create(getLayoutRepositoryProvider, getEventRepositoryProvider, getDiagnosticRepositoryProvider, getTimingsRepositoryProvider, getRoktSdkConfigProvider, getDeviceConfigurationProvider, getApplicationStateRepositoryProvider, partnerInfoProvider, pluginIdProvider, getFontFamilyStoreProvider, provideRoktEventCallbackProvider, executeLifeCycleObserverProvider, getCoroutineIODispatcherProvider);
      // This must follow roktViewModelProvider, which it wraps.
      this.factoryProvider = RoktViewModel_Factory_Impl.create(roktViewModelProvider);
    }

    /**
     * Only RoktViewModel is registered, so a lookup for any other ViewModel class finds no entry.
     * The returned singletonMap cannot be modified.
     */
    private Map<Class<? extends ViewModel>, a_2<ViewModelFactory<?>>> mapOfClassOfAndProviderOfViewModelAssistedFactoryOf(
        ) {
      // The raw cast bridges the differing type argument, since generic types are invariant. The
      // compiler does not check it, so a mismatch would only surface when the entry is used.
      return Collections.<Class<? extends ViewModel>, a_2<ViewModelFactory<?>>>singletonMap(RoktViewModel.class, (a_2) factoryProvider);
    }

    @Override
    public String getBaseUrl() {
      return Preconditions.d(appProvider.getBaseUrl());
    }

    @Override
    public Context getContext() {
      return Preconditions.d(appProvider.getContext());
    }

    @Override
    public CoroutineDispatcher getCoroutineIODispatcher() {
      return Preconditions.d(appProvider.getCoroutineIODispatcher());
    }

    @Override
    public CoroutineDispatcher getCoroutineMainDispatcher() {
      return Preconditions.d(appProvider.getCoroutineMainDispatcher());
    }

    @Override
    public DiagnosticRepository getDiagnosticRepository() {
      return Preconditions.d(appProvider.getDiagnosticRepository());
    }

    @Override
    public B_2 getDiagnosticScope() {
      return Preconditions.d(appProvider.getDiagnosticScope());
    }

    @Override
    public DomainMapper getDomainMapper() {
      return Preconditions.d(appProvider.getDomainMapper());
    }

    @Override
    public EventRepository getEventRepository() {
      return Preconditions.d(appProvider.getEventRepository());
    }

    @Override
    public FontFamilyStore getFontFamilyStore() {
      return Preconditions.d(appProvider.getFontFamilyStore());
    }

    @Override
    public Map<String, String> getFontMap() {
      return Preconditions.d(appProvider.getFontMap());
    }

    @Override
    public FontRepository getFontRepository() {
      return Preconditions.d(appProvider.getFontRepository());
    }

    @Override
    public String getHeader() {
      return Preconditions.d(appProvider.getHeader());
    }

    @Override
    public InitRepository getInitRepository() {
      return Preconditions.d(appProvider.getInitRepository());
    }

    @Override
    public LayoutRepository getLayoutRepository() {
      return Preconditions.d(appProvider.getLayoutRepository());
    }

    @Override
    public Lifecycle getLifecycle() {
      return Preconditions.d(appProvider.getLifecycle());
    }

    @Override
    public PartnerDataInfo getPartnerInfo() {
      // Returned exactly as passed to create and never read from appProvider.
      return partnerInfo;
    }

    @Override
    public String getPluginId() {
      // Returned exactly as passed to create and never read from appProvider.
      return pluginId;
    }

    @Override
    public B_2 getRoktCoroutineApplicationScope() {
      return Preconditions.d(appProvider.getRoktCoroutineApplicationScope());
    }

    @Override
    public LifeCycleObserver getRoktLifeCycleObserver() {
      return Preconditions.d(appProvider.getRoktLifeCycleObserver());
    }

    @Override
    public RoktSdkConfig getRoktSdkConfig() {
      return Preconditions.d(appProvider.getRoktSdkConfig());
    }

    @Override
    public TimeOnSiteSignalRepository getRoktSignalTimeOnSiteRepository() {
      return Preconditions.d(appProvider.getRoktSignalTimeOnSiteRepository());
    }

    @Override
    public ViewedSignalRepository getRoktSignalViewedRepository() {
      return Preconditions.d(appProvider.getRoktSignalViewedRepository());
    }

    @Override
    public TimingsRepository getTimingsRepository() {
      return Preconditions.d(appProvider.getTimingsRepository());
    }

    @Override
    public ViewModelProviderFactory getViewModelFactory() {
      // Each call returns a distinct factory object, so two calls never give the same instance.
      return daggerViewModelAssistedFactory();
    }

    /**
     * Reads appProvider only when get() is called, not during initialize. Every get() asks
     * appProvider again, because this class keeps no copy of the result. The adapters below follow
     * the same pattern.
     */
    private static final class GetLayoutRepositoryProvider implements a_2<LayoutRepository> {
      private final AppProvider appProvider;

      GetLayoutRepositoryProvider(AppProvider appProvider) {
        this.appProvider = appProvider;
      }

      @Override
      public LayoutRepository get() {
        return Preconditions.d(appProvider.getLayoutRepository());
      }
    }

    private static final class GetEventRepositoryProvider implements a_2<EventRepository> {
      private final AppProvider appProvider;

      GetEventRepositoryProvider(AppProvider appProvider) {
        this.appProvider = appProvider;
      }

      @Override
      public EventRepository get() {
        return Preconditions.d(appProvider.getEventRepository());
      }
    }

    private static final class GetDiagnosticRepositoryProvider implements a_2<DiagnosticRepository> {
      private final AppProvider appProvider;

      GetDiagnosticRepositoryProvider(AppProvider appProvider) {
        this.appProvider = appProvider;
      }

      @Override
      public DiagnosticRepository get() {
        return Preconditions.d(appProvider.getDiagnosticRepository());
      }
    }

    private static final class GetTimingsRepositoryProvider implements a_2<TimingsRepository> {
      private final AppProvider appProvider;

      GetTimingsRepositoryProvider(AppProvider appProvider) {
        this.appProvider = appProvider;
      }

      @Override
      public TimingsRepository get() {
        return Preconditions.d(appProvider.getTimingsRepository());
      }
    }

    private static final class GetRoktSdkConfigProvider implements a_2<RoktSdkConfig> {
      private final AppProvider appProvider;

      GetRoktSdkConfigProvider(AppProvider appProvider) {
        this.appProvider = appProvider;
      }

      @Override
      public RoktSdkConfig get() {
        return Preconditions.d(appProvider.getRoktSdkConfig());
      }
    }

    /**
     * The doubled "Provider" comes from wrapping getDeviceConfigurationProvider. It still returns
     * a DeviceConfigurationProvider.
     */
    private static final class GetDeviceConfigurationProviderProvider implements a_2<DeviceConfigurationProvider> {
      private final AppProvider appProvider;

      GetDeviceConfigurationProviderProvider(AppProvider appProvider) {
        this.appProvider = appProvider;
      }

      @Override
      public DeviceConfigurationProvider get() {
        return Preconditions.d(appProvider.getDeviceConfigurationProvider());
      }
    }

    private static final class GetApplicationStateRepositoryProvider implements a_2<ApplicationStateRepository> {
      private final AppProvider appProvider;

      GetApplicationStateRepositoryProvider(AppProvider appProvider) {
        this.appProvider = appProvider;
      }

      @Override
      public ApplicationStateRepository get() {
        return Preconditions.d(appProvider.getApplicationStateRepository());
      }
    }

    private static final class GetFontFamilyStoreProvider implements a_2<FontFamilyStore> {
      private final AppProvider appProvider;

      GetFontFamilyStoreProvider(AppProvider appProvider) {
        this.appProvider = appProvider;
      }

      @Override
      public FontFamilyStore get() {
        return Preconditions.d(appProvider.getFontFamilyStore());
      }
    }

    private static final class GetContextProvider implements a_2<Context> {
      private final AppProvider appProvider;

      GetContextProvider(AppProvider appProvider) {
        this.appProvider = appProvider;
      }

      @Override
      public Context get() {
        return Preconditions.d(appProvider.getContext());
      }
    }

    private static final class GetLifecycleProvider implements a_2<Lifecycle> {
      private final AppProvider appProvider;

      GetLifecycleProvider(AppProvider appProvider) {
        this.appProvider = appProvider;
      }

      @Override
      public Lifecycle get() {
        return Preconditions.d(appProvider.getLifecycle());
      }
    }

    private static final class GetCoroutineIODispatcherProvider implements a_2<CoroutineDispatcher> {
      private final AppProvider appProvider;

      GetCoroutineIODispatcherProvider(AppProvider appProvider) {
        this.appProvider = appProvider;
      }

      @Override
      public CoroutineDispatcher get() {
        return Preconditions.d(appProvider.getCoroutineIODispatcher());
      }
    }
  }
}
