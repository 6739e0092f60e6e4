/*
 * Builds the dependency graph for one widget display from a WidgetModule and a parent
 * AppComponent, then fills fields on the legacy widget and on the overlay and bottom-sheet
 * activities. The Builder takes both inputs, and the constructor wires every Provider once in
 * initialize. The inject calls then pull finished objects from those Providers. Providers wrapped
 * in DoubleCheck create their value on the first get() and return that same instance afterwards,
 * so all targets injected from one component share one view model, state bag and animator.
 * App-wide services are not built here; they are fetched from the parent whenever they are asked
 * for.
 */
package com.raltetia.roktsdk.internal.dagger.widget;

import android.app.Activity;
import android.content.Context;

import com.raltetia.roktsdk.RoktLegacy;
import com.raltetia.roktsdk.WidgetLegacy;
import com.raltetia.roktsdk.WidgetLegacy_MembersInjector;
import com.raltetia.roktsdk.internal.api.RoktAPI;
import com.raltetia.roktsdk.internal.dagger.singleton.AppComponent;
import com.raltetia.roktsdk.internal.dagger.singleton.RoktAppConfig;
import com.raltetia.roktsdk.internal.overlay.OverlayActivity;
import com.raltetia.roktsdk.internal.overlay.OverlayActivity_MembersInjector;
import com.raltetia.roktsdk.internal.overlay.bottomsheet.BottomSheetActivity;
import com.raltetia.roktsdk.internal.requestutils.DiagnosticsRequestHandler;
import com.raltetia.roktsdk.internal.requestutils.EventRequestHandler;
import com.raltetia.roktsdk.internal.requestutils.PlacementViewCallBack;
import com.raltetia.roktsdk.internal.requestutils.SchedulerProvider;
import com.raltetia.roktsdk.internal.requestutils.WidgetEventHandler;
import com.raltetia.roktsdk.internal.requestutils.WidgetEventHandler_Factory;
import com.raltetia.roktsdk.internal.util.Logger;
import com.raltetia.roktsdk.internal.util.NavigationManager;
import com.raltetia.roktsdk.internal.util.NavigationManager_Factory;
import com.raltetia.roktsdk.internal.util.PreferenceUtil;
import com.raltetia.roktsdk.internal.util.ViewErrorHandler;
import com.raltetia.roktsdk.internal.util.ViewErrorHandler_Factory;
import com.raltetia.roktsdk.internal.util.WidgetAnimator;
import com.raltetia.roktsdk.internal.util.WidgetAnimator_Factory;
import com.raltetia.roktsdk.internal.viewdata.FooterViewData;
import com.raltetia.roktsdk.internal.viewdata.PlacementViewData;
import com.raltetia.roktsdk.internal.viewmodel.FooterViewModel;
import com.raltetia.roktsdk.internal.viewmodel.FooterViewModel_Factory;
import com.raltetia.roktsdk.internal.viewmodel.RoktWidgetViewModel;
import com.raltetia.roktsdk.internal.viewmodel.RoktWidgetViewModel_Factory;
import com.raltetia.roktsdk.internal.widget.ApplicationStateRepository;
import com.raltetia.roktsdk.internal.widget.PlacementStateBag;

import javax.inject.Provider;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

public final class DaggerWidgetComponent {
  private DaggerWidgetComponent() {
  }

  /**
   * Returns a fresh builder; each built component has its own graph, so widgets built from two
   * builders get separate view models and state bags.
   */
  public static Builder builder() {
    return new Builder();
  }

  /**
   * Collects the two required inputs; the setters may be called in any order or repeated, and the
   * last value wins.
   */
  public static final class Builder {
    private WidgetModule widgetModule;

    private AppComponent appComponent;

    private Builder() {
    }

    /**
     * Rejects null at once with a NullPointerException, instead of failing later in build().
     */
    public Builder widgetModule(WidgetModule widgetModule) {
      this.widgetModule = Preconditions.checkNotNull(widgetModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    /**
     * Throws IllegalStateException if either input was never set, so a component cannot exist
     * without its module or parent.
     */
    public WidgetComponent build() {
      Preconditions.checkBuilderRequirement(widgetModule, WidgetModule.class);
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      return new WidgetComponentImpl(widgetModule, appComponent);
    }
  }

  /**
   * Holds the wired Providers for one widget; callers reach it only through the WidgetComponent
   * returned by build().
   */
  private static final class WidgetComponentImpl implements WidgetComponent {
    private final WidgetComponentImpl widgetComponentImpl = this;

    private Provider<Activity> provideActivityProvider;

    private Provider<PlacementViewData> provideWidgetDataProvider;

    /**
     * Scoped by DoubleCheck in initialize, so all three inject methods receive the same view model
     * instance.
     */
    private Provider<RoktWidgetViewModel> roktWidgetViewModelProvider;

    private Provider<FooterViewModel> footerViewModelProvider;

    private Provider<FooterViewData> provideFooterViewDataProvider;

    private Provider<Logger> getLoggerProvider;

    private Provider<NavigationManager> navigationManagerProvider;

    private Provider<PlacementViewCallBack> providePlacementViewCallbackProvider;

    private Provider<String> provideExecuteIdProvider;

    private Provider<PlacementStateBag> provideExecuteStateBagProvider;

    private Provider<RoktLegacy.RoktLegacyEventCallback> provideRoktEventCallbackProvider;

    private Provider<WidgetAnimator> widgetAnimatorProvider;

    private Provider<String> provideSessionIdProvider;

    /**
     * Left unscoped: each get() builds a new ViewErrorHandler from the diagnostics handler and the
     * session id.
     */
    private Provider<ViewErrorHandler> viewErrorHandlerProvider;

    private Provider<ApplicationStateRepository> getApplicationStateBagRepositoryProvider;

    private Provider<EventRequestHandler> getEventRequestHandlerProvider;

    private Provider<WidgetEventHandler> widgetEventHandlerProvider;

    private Provider<DiagnosticsRequestHandler> getDiagnosticRequestHandlerProvider;

    /**
     * Kept for the passthrough accessors below, which ask the parent on every call instead of
     * caching its answer.
     */
    private final AppComponent appComponent;

    private WidgetComponentImpl(WidgetModule widgetModuleParam, AppComponent appComponentParam) {
      this.appComponent = appComponentParam;
      // initialize runs inside the constructor because the inject methods read the Provider fields
      // it assigns and would find them null otherwise.
      initialize(widgetModuleParam, appComponentParam);
    }

    /**
     * Creates the Providers in dependency order, because each factory captures the Provider
     * objects it is given when it is created, and a field still null at that moment would be
     * captured as null. No dependency object is built here; each is made on its first get().
     */
    @SuppressWarnings("unchecked")
    private void initialize(final WidgetModule widgetModuleParam,
        final AppComponent appComponentParam) {
      // The nested assignments build a chain from the inside out: the parent's
      // ApplicationStateRepository feeds the state bag, the state bag feeds the placement view
      // data, and that feeds the footer view data. The state bag and view data fields set here are
      // read by later lines, so this line must stay first.
      this.provideFooterViewDataProvider = DoubleCheck.provider(WidgetModule_ProvideFooterViewDataFactory.create(widgetModuleParam, this.provideWidgetDataProvider = DoubleCheck.provider(WidgetModule_ProvideWidgetDataFactory.create(widgetModuleParam, this.provideExecuteStateBagProvider = DoubleCheck.provider(WidgetModule_ProvideExecuteStateBagFactory.create(widgetModuleParam, this.getApplicationStateBagRepositoryProvider = new GetApplicationStateBagRepositoryProvider(appComponentParam)))))));
      this.provideActivityProvider = DoubleCheck.provider(WidgetModule_ProvideActivityFactory.create(widgetModuleParam));
      this.getLoggerProvider = new GetLoggerProvider(appComponentParam);
      this.provideExecuteIdProvider = DoubleCheck.provider(WidgetModule_ProvideExecuteIdFactory.create(widgetModuleParam));
      // The navigation manager depends on the activity, logger and execute id Providers, which is
      // why those three are assigned above it.
      this.navigationManagerProvider = DoubleCheck.provider(NavigationManager_Factory.create(provideActivityProvider, getLoggerProvider, provideExecuteIdProvider));
      this.getDiagnosticRequestHandlerProvider = new GetDiagnosticRequestHandlerProvider(appComponentParam);
      // Derives the session id from the scoped placement view data, so it is computed once and
      // reused by the error and event handlers.
      this.provideSessionIdProvider = DoubleCheck.provider(WidgetModule_ProvideSessionIdFactory.create(widgetModuleParam, provideWidgetDataProvider));
      this.viewErrorHandlerProvider = ViewErrorHandler_Factory.create(getDiagnosticRequestHandlerProvider, provideSessionIdProvider);
      // Unscoped: each get() yields a new FooterViewModel, built from the scoped footer data and
      // navigation manager plus a fresh error handler.
      this.footerViewModelProvider = FooterViewModel_Factory.create(provideFooterViewDataProvider, navigationManagerProvider, viewErrorHandlerProvider);
      this.getEventRequestHandlerProvider = new GetEventRequestHandlerProvider(appComponentParam);
      this.widgetEventHandlerProvider = WidgetEventHandler_Factory.create(provideSessionIdProvider, getEventRequestHandlerProvider);
      // This callback and the one on the next line both read the scoped state bag, the same one
      // the placement view data was built from.
      this.providePlacementViewCallbackProvider = DoubleCheck.provider(WidgetModule_ProvidePlacementViewCallbackFactory.create(widgetModuleParam, provideExecuteStateBagProvider));
      this.provideRoktEventCallbackProvider = DoubleCheck.provider(WidgetModule_ProvideRoktEventCallbackFactory.create(widgetModuleParam, provideExecuteStateBagProvider));
      // Combines nine dependencies; because of DoubleCheck, the first inject builds the view model
      // and later injects reuse it, so a WidgetLegacy injected first and an OverlayActivity
      // injected second share one instance.
      this.roktWidgetViewModelProvider = DoubleCheck.provider(RoktWidgetViewModel_Factory.create(provideWidgetDataProvider, getApplicationStateBagRepositoryProvider, footerViewModelProvider, viewErrorHandlerProvider, widgetEventHandlerProvider, getDiagnosticRequestHandlerProvider, providePlacementViewCallbackProvider, navigationManagerProvider, provideRoktEventCallbackProvider));
      // The animator takes no dependencies but is still scoped, so every injected target gets the
      // same instance.
      this.widgetAnimatorProvider = DoubleCheck.provider(WidgetAnimator_Factory.create());
    }

    @Override
    public void inject(WidgetLegacy widgetLegacy) {
      injectWidgetLegacy(widgetLegacy);
    }

    @Override
    public void inject(OverlayActivity overlayActivity) {
      injectOverlayActivity(overlayActivity);
    }

    @Override
    public void inject(BottomSheetActivity bottomSheetActivity) {
      injectBottomSheetActivity(bottomSheetActivity);
    }

    /**
     * Writes the scoped view model and animator into the widget and returns the same object it was
     * given.
     */
    private WidgetLegacy injectWidgetLegacy(WidgetLegacy instance) {
      WidgetLegacy_MembersInjector.injectRoktWidgetViewModel(instance, roktWidgetViewModelProvider.get());
      WidgetLegacy_MembersInjector.injectWidgetAnimator(instance, widgetAnimatorProvider.get());
      return instance;
    }

    private OverlayActivity injectOverlayActivity(OverlayActivity instance) {
      OverlayActivity_MembersInjector.injectRoktWidgetViewModel(instance, roktWidgetViewModelProvider.get());
      OverlayActivity_MembersInjector.injectWidgetAnimator(instance, widgetAnimatorProvider.get());
      return instance;
    }

    /**
     * Reuses the OverlayActivity injector methods, so the bottom sheet gets the same two fields
     * from the same scoped Providers.
     */
    private BottomSheetActivity injectBottomSheetActivity(BottomSheetActivity instance) {
      OverlayActivity_MembersInjector.injectRoktWidgetViewModel(instance, roktWidgetViewModelProvider.get());
      OverlayActivity_MembersInjector.injectWidgetAnimator(instance, widgetAnimatorProvider.get());
      return instance;
    }

    /**
     * Asks the parent on each call and throws NullPointerException if the parent returns null; the
     * accessors below behave the same way.
     */
    @Override
    public Context context() {
      return Preconditions.checkNotNullFromComponent(appComponent.context());
    }

    @Override
    public RoktAPI roktApi() {
      return Preconditions.checkNotNullFromComponent(appComponent.roktApi());
    }

    @Override
    public DiagnosticsRequestHandler getDiagnosticRequestHandler() {
      return Preconditions.checkNotNullFromComponent(appComponent.getDiagnosticRequestHandler());
    }

    @Override
    public EventRequestHandler getEventRequestHandler() {
      return Preconditions.checkNotNullFromComponent(appComponent.getEventRequestHandler());
    }

    @Override
    public PreferenceUtil getPreferenceUtil() {
      return Preconditions.checkNotNullFromComponent(appComponent.getPreferenceUtil());
    }

    @Override
    public Logger getLogger() {
      return Preconditions.checkNotNullFromComponent(appComponent.getLogger());
    }

    @Override
    public RoktAppConfig getRoktAppConfig() {
      return Preconditions.checkNotNullFromComponent(appComponent.getRoktAppConfig());
    }

    @Override
    public ApplicationStateRepository getApplicationStateBagRepository() {
      return Preconditions.checkNotNullFromComponent(appComponent.getApplicationStateBagRepository());
    }

    @Override
    public SchedulerProvider getSchedulerProvider() {
      return Preconditions.checkNotNullFromComponent(appComponent.getSchedulerProvider());
    }

    /**
     * Adapts a parent getter into a Provider so that factories can depend on it. It caches
     * nothing, so each get() asks the parent again; the three classes below follow the same
     * pattern.
     */
    private static final class GetApplicationStateBagRepositoryProvider implements Provider<ApplicationStateRepository> {
      private final AppComponent appComponent;

      GetApplicationStateBagRepositoryProvider(AppComponent appComponent) {
        this.appComponent = appComponent;
      }

      @Override
      public ApplicationStateRepository get() {
        return Preconditions.checkNotNullFromComponent(appComponent.getApplicationStateBagRepository());
      }
    }

    private static final class GetLoggerProvider implements Provider<Logger> {
      private final AppComponent appComponent;

      GetLoggerProvider(AppComponent appComponent) {
        this.appComponent = appComponent;
      }

      @Override
      public Logger get() {
        return Preconditions.checkNotNullFromComponent(appComponent.getLogger());
      }
    }

    private static final class GetDiagnosticRequestHandlerProvider implements Provider<DiagnosticsRequestHandler> {
      private final AppComponent appComponent;

      GetDiagnosticRequestHandlerProvider(AppComponent appComponent) {
        this.appComponent = appComponent;
      }

      @Override
      public DiagnosticsRequestHandler get() {
        return Preconditions.checkNotNullFromComponent(appComponent.getDiagnosticRequestHandler());
      }
    }

    private static final class GetEventRequestHandlerProvider implements Provider<EventRequestHandler> {
      private final AppComponent appComponent;

      GetEventRequestHandlerProvider(AppComponent appComponent) {
        this.appComponent = appComponent;
      }

      @Override
      public EventRequestHandler get() {
        return Preconditions.checkNotNullFromComponent(appComponent.getEventRequestHandler());
      }
    }
  }
}
