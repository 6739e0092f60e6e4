package di;

import app.api.CheckoutApi;
import app.api.DeeplinkApi;
import app.api.EdrApi;
import app.api.HomeApi;
import app.api.SalesForceApi;
import app.api.SearchApi;
import app.api.SellerApi;
import app.api.TrackingApi;
import app.api.AppStatusApi;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;

import androidx.activity.result.ActivityResultRegistry;
import androidx.fragment.app.Fragment;

import com.zaldedex.module.data.features.PreferencesRepository;
import com.zaldedex.module.data.features.auth.AuthRepositoryImpl;
import com.zaldedex.module.data.features.cart.CartDetailsRepositoryImpl;
import com.zaldedex.module.data.features.cart.CartRepositoryImpl;
import com.zaldedex.module.data.features.checkout.CheckoutRepositoryImpl;
import com.zaldedex.module.data.features.confirm_order.ConfirmOrderRepositoryImpl;
import com.zaldedex.module.data.features.deal.DealRepositoryImpl;
import com.zaldedex.module.data.features.deeplink.DeeplinkRepositoryImpl;
import com.zaldedex.module.data.features.edr.EdrDetailsRepositoryImpl;
import com.zaldedex.module.data.features.home.HomeRepositoryImpl;
import com.zaldedex.module.data.features.inbox.NotificationMessagesRepositoryImpl;
import com.zaldedex.module.data.features.listing.ProductListingRepositoryImpl;
import com.zaldedex.module.data.features.order.OrdersRepositoryImpl;
import com.zaldedex.module.data.features.payment_method.PaymentRepositoryImpl;
import com.zaldedex.module.data.features.product.ProductRepositoryImpl;
import com.zaldedex.module.data.features.remoteconfig.RemoteConfigRepositoryImpl;
import com.zaldedex.module.data.features.reviews.ReviewRepositoryImpl;
import com.zaldedex.module.data.features.sale.SaleRepositoryImpl;
import com.zaldedex.module.data.features.salesforce.SalesForceRepositoryImpl;
import com.zaldedex.module.data.features.search.SearchRepositoryImpl;
import com.zaldedex.module.data.features.trackorder.TrackOrderRepositoryImpl;
import com.zaldedex.module.data.features.wishlist.WishlistRepositoryImpl;
import com.zaldedex.module.data.interceptor.AccessTokenAuthenticator;
import com.zaldedex.module.data.interceptor.HeaderInterceptor;
import com.zaldedex.module.local.AppDatabase;
import com.zaldedex.module.local.PreferencesHelper;
import com.zaldedex.module.local.features.address.AddressesLocalSourceImpl;
import com.zaldedex.module.local.features.auth.AuthLocalSourceImpl;
import com.zaldedex.module.local.features.cart.CartDetailsLocalSourceImpl;
import com.zaldedex.module.local.features.cart.CartLocalSource;
import com.zaldedex.module.local.features.cart.CartMapper;
import com.zaldedex.module.local.features.cart_items.CartItemsLocalSourceImpl;
import com.zaldedex.module.local.features.edr.EdrDetailsLocalSourceImpl;
import com.zaldedex.module.local.features.inbox.NotificationMessagesLocalSourceImpl;
import com.zaldedex.module.local.features.order.OrdersLocalSourceImpl;
import com.zaldedex.module.local.features.payment_method.PaymentLocalSourceImpl;
import com.zaldedex.module.local.features.product.ProductLocalSource;
import com.zaldedex.module.local.features.search.SearchLocalDataSourceImpl;
import com.zaldedex.module.local.features.wishlist.WishlistLocalSourceImpl;
import com.zaldedex.module.network.features.app_status.AppStatusRemoteSourceImpl;
import com.zaldedex.module.network.features.auth.AuthRemoteSourceImpl;
import com.zaldedex.module.network.features.checkout.CheckoutRemoteSourceImpl;
import com.zaldedex.module.network.features.confirm_order.ConfirmOrderRemoteSourceImpl;
import com.zaldedex.module.network.features.edr.EdrDetailsRemoteSourceImpl;
import com.zaldedex.module.network.features.home.HomeRemoteSourceImpl;
import com.zaldedex.module.network.features.inbox.MoEngageServiceWrapperImpl;
import com.zaldedex.module.network.features.listing.ListingRemoteSourceImpl;
import com.zaldedex.module.network.features.order.OrdersRemoteSourceImpl;
import com.zaldedex.module.network.features.productdetails.ProductRemoteSourceImpl;
import com.zaldedex.module.network.features.remoteconfig.RemoteConfigSourceImpl;
import com.zaldedex.module.network.features.salesforce.SalesForceRemoteSourceImpl;
import com.zaldedex.module.network.features.search.SearchNetworkDataSourceImpl;
import com.zaldedex.module.network.features.seller.SellerRemoteSourceImpl;
import com.zaldedex.module.network.features.tracking.TrackingRemoteSourceImpl;
import com.zaldedex.module.network.features.wishlist.WishlistRemoteSourceImpl;
import com.zaldedex.mydeal.MyDealApplication;
import com.zaldedex.mydeal.account.AccountWebViewActivity;
import com.zaldedex.mydeal.account.about.AboutActivity;
import com.zaldedex.mydeal.account.about.AboutViewModel;
import com.zaldedex.mydeal.account.myaccount.MyAccountActivity;
import com.zaldedex.mydeal.account.myaccount.MyAccountViewModel;
import com.zaldedex.mydeal.account.mypurchases.appnative.MyPurchasesFragment;
import com.zaldedex.mydeal.account.mypurchases.appnative.MyPurchasesViewModel;
import com.zaldedex.mydeal.account.profile.ProfileFragment;
import com.zaldedex.mydeal.account.profile.ProfileViewModel;
import com.zaldedex.mydeal.account.security.SecurityActivity;
import com.zaldedex.mydeal.account.security.SecurityViewModel;
import com.zaldedex.mydeal.account.trackorder.TrackOrderViewModel;
import com.zaldedex.mydeal.account.webview.AccountWebViewViewModel;
import com.zaldedex.mydeal.features.address_book.AddressBookFragment;
import com.zaldedex.mydeal.features.address_book.AddressBookViewModel;
import com.zaldedex.mydeal.features.address_book.EditAddressBookFragment;
import com.zaldedex.mydeal.features.address_book.EditAddressBookViewModel;
import com.zaldedex.mydeal.features.cart.CartFragment;
import com.zaldedex.mydeal.features.cart.CartViewModel;
import com.zaldedex.mydeal.features.category.DialogCoupon;
import com.zaldedex.mydeal.features.category.listing.CategoryListingFragment;
import com.zaldedex.mydeal.features.category.listing.CategoryListingViewModel;
import com.zaldedex.mydeal.features.category.shopby.ShopByCategoryFragment;
import com.zaldedex.mydeal.features.category.shopby.ShopByCategoryViewModel;
import com.zaldedex.mydeal.features.common.MyDealWebViewActivity;
import com.zaldedex.mydeal.features.common.MyDealWebViewViewModel;
import com.zaldedex.mydeal.features.confirm_order.ConfirmOrderFragment;
import com.zaldedex.mydeal.features.confirm_order.ConfirmOrderViewModel;
import com.zaldedex.mydeal.features.edr.EDRFragment;
import com.zaldedex.mydeal.features.edr.EDRViewModel;
import com.zaldedex.mydeal.features.edr.EdrDelegateImpl;
import com.zaldedex.mydeal.features.edr.campaign.EdrCampaignActivity;
import com.zaldedex.mydeal.features.edr.campaign.EdrCampaignViewModel;
import com.zaldedex.mydeal.features.home.HomeFragment;
import com.zaldedex.mydeal.features.home.HomeViewModel;
import com.zaldedex.mydeal.features.inbox.InboxFragment;
import com.zaldedex.mydeal.features.inbox.InboxViewModel;
import com.zaldedex.mydeal.features.lightbox.LightboxFragment;
import com.zaldedex.mydeal.features.lightbox.LightboxViewModel;
import com.zaldedex.mydeal.features.main.MainActivity;
import com.zaldedex.mydeal.features.main.MainViewModel;
import com.zaldedex.mydeal.features.onboarding.OnboardingActivity;
import com.zaldedex.mydeal.features.onboarding.OnboardingViewModel;
import com.zaldedex.mydeal.features.order_status.OrderStatusFragment;
import com.zaldedex.mydeal.features.order_status.OrderStatusViewModel;
import com.zaldedex.mydeal.features.payment_method.PaymentMethodFragment;
import com.zaldedex.mydeal.features.payment_method.PaymentMethodViewModel;
import com.zaldedex.mydeal.features.productdetails.DialogWebviewWithUpload;
import com.zaldedex.mydeal.features.productdetails.PaymentSchemeDialog;
import com.zaldedex.mydeal.features.productdetails.ProductDetailsFragment;
import com.zaldedex.mydeal.features.productdetails.ProductDetailsViewModel;
import com.zaldedex.mydeal.features.productdetails.notify.NotifyMeDialog;
import com.zaldedex.mydeal.features.productdetails.notify.NotifyMeViewModel;
import com.zaldedex.mydeal.features.productreviews.ProductReviewsFragment;
import com.zaldedex.mydeal.features.productreviews.ProductReviewsViewModel;
import com.zaldedex.mydeal.features.room.shopby.SoltaVelFragment;
import com.zaldedex.mydeal.features.room.shopby.SoltaVelViewModel;
import com.zaldedex.mydeal.features.sale.SaleFragment;
import com.zaldedex.mydeal.features.sale.SaleViewModel;
import com.zaldedex.mydeal.features.search.SearchTabFragment;
import com.zaldedex.mydeal.features.search.SearchViewModel;
import com.zaldedex.mydeal.features.search.sub.SearchFragment;
import com.zaldedex.mydeal.features.seller.SellerProfileFragment;
import com.zaldedex.mydeal.features.seller.SellerProfileViewModel;
import com.zaldedex.mydeal.features.shipping_address.ConfirmOrderAddressFragment;
import com.zaldedex.mydeal.features.shipping_address.ConfirmOrderAddressViewModel;
import com.zaldedex.mydeal.features.splash.SplashActivity;
import com.zaldedex.mydeal.features.splash.SplashViewModel;
import com.zaldedex.mydeal.features.track_order.TrackOrderFragment;
import com.zaldedex.mydeal.features.wishlist.WishListFragment;
import com.zaldedex.mydeal.features.wishlist.WishListViewModel;
import com.zaldedex.mydeal.ui.components.bottomsheet.updatelocation.UpdateLocationViewModel;
import com.bazaarvoice.bvandroidsdk.BVConfig;
import com.bazaarvoice.bvandroidsdk.BVConversationsClient;
import com.bazaarvoice.bvandroidsdk.BVLogLevel;
import com.bazaarvoice.bvandroidsdk.BVSDK;
import com.bazaarvoice.bvandroidsdk.BazaarEnvironment;
import com.google.common.collect.ImmutableMap;
import com.google.common.collect.ImmutableSet;
import com.google.gson.Gson;
import com.moengage.inbox.core.MoEInboxHelper;

import java.util.Map;
import java.util.Set;

import app.di2.UseCaseModule;
import app.di2.BazaarModule;
import app.di2.NetworkModule;

/**
 * Entry point of the graph. Callers take a Builder from builder(), give it the
 * ApplicationContextModule and call build() to get the root AppComponent. The outer class itself
 * holds no state; every component and builder lives in a private nested class below.
 */
public final class DaggerAppComponent {
  /**
   * Returns a new Builder on every call. Two builds therefore yield two independent graphs with
   * separate caches: two AppComponent objects would each call the AppDatabase factory once on
   * first use and hold two database objects.
   */
  public static Builder builder() {
    return new Builder();
  }

  /**
   * Holds the module objects until build(). Only the application-context module has a setter here;
   * every other module field stays null until build() fills it with a new default instance.
   */
  public static final class Builder {
    /**
     * No setter in this Builder assigns this or the other default-built module fields, so build()
     * always supplies a new default for each of them.
     */
    private app.di2.DataSourceModule addressModule;

    private app.api.RetrofitServicesModule apiModule;

    private app.di2.StorageModule appModule;

    /**
     * The only module the caller must supply. Bindings for SharedPreferences, the database, device
     * info and several trackers read its Context or Application, so nothing in the graph can be
     * built without it.
     */
    private dagger.hilt.android.internal.modules.ApplicationContextModule applicationContextModule;

    private app.auth.AuthLoginClientFactory sessionModule;

    private app.di2.BazaarModule bazaarvoiceModule;

    private app.ui.extensions.EnvironmentSettingsFactory environmentModule;

    private app.checkout.address.DataSourceModule dataModule;

    private storage.DatabaseModule databaseModule;

    private app.dispatch.DispatcherSource dispatcherModule;

    private featureflags.FeatureModule featureModule;

    private NetworkModule networkModule;

    private app.di2.AnalyticsModule schedulerModule;

    private app.shop.di.ShopRemoteModule categoryModule;

    private storage.PreferencesModule preferencesModule;

    private app.di2.RepositoryModule analyticsModule;

    private UseCaseModule useCaseModule;

    /**
     * Private so that builder() is the only way to obtain a Builder.
     */
    private Builder() {}

    /**
     * Calling this twice keeps the module from the last call. It returns the Builder so calls can
     * be chained before build().
     */
    public Builder applicationContextModule(dagger.hilt.android.internal.modules.ApplicationContextModule applicationContextModule) {
      // checkNotNull throws NullPointerException on a null module, so a null never reaches
      // build().
      this.applicationContextModule = dagger.internal.Preconditions.checkNotNull(applicationContextModule);
      return this;
    }

    /**
     * Fills every still-null module with a default and passes all seventeen, in the constructor's
     * parameter order, to a new AppImpl. Only module objects and providers are created here; no
     * binding such as the database, the HTTP client or a repository is built until something calls
     * get() on its provider.
     */
    public di.AppComponent build() {
      // Each default is created only while its field is null. A second build() on the same Builder
      // therefore passes the same module objects to a second AppImpl, although each AppImpl still
      // keeps its own provider caches.
      if (this.addressModule == null) {
        this.addressModule = new app.di2.DataSourceModule();
      }
      if (this.apiModule == null) {
        this.apiModule = new app.api.RetrofitServicesModule();
      }
      if (this.appModule == null) {
        this.appModule = new app.di2.StorageModule();
      }
      // Throws IllegalStateException when the setter above was never called. The check sits
      // between the defaults, so the defaults assigned before it remain on the Builder after the
      // throw and a later build() reuses them.
      dagger.internal.Preconditions.checkBuilderRequirement(this.applicationContextModule, dagger.hilt.android.internal.modules.ApplicationContextModule.class);
      if (this.sessionModule == null) {
        this.sessionModule = new app.auth.AuthLoginClientFactory();
      }
      if (this.bazaarvoiceModule == null) {
        this.bazaarvoiceModule = new app.di2.BazaarModule();
      }
      if (this.environmentModule == null) {
        this.environmentModule = new app.ui.extensions.EnvironmentSettingsFactory();
      }
      if (this.dataModule == null) {
        this.dataModule = new app.checkout.address.DataSourceModule();
      }
      if (this.databaseModule == null) {
        this.databaseModule = new storage.DatabaseModule();
      }
      if (this.dispatcherModule == null) {
        this.dispatcherModule = new app.dispatch.DispatcherSource();
      }
      if (this.featureModule == null) {
        this.featureModule = new featureflags.FeatureModule();
      }
      if (this.networkModule == null) {
        this.networkModule = new NetworkModule();
      }
      if (this.schedulerModule == null) {
        this.schedulerModule = new app.di2.AnalyticsModule();
      }
      if (this.categoryModule == null) {
        this.categoryModule = new app.shop.di.ShopRemoteModule();
      }
      if (this.preferencesModule == null) {
        this.preferencesModule = new storage.PreferencesModule();
      }
      if (this.analyticsModule == null) {
        this.analyticsModule = new app.di2.RepositoryModule();
      }
      if (this.useCaseModule == null) {
        this.useCaseModule = new UseCaseModule();
      }
      // The argument order must match AppImpl's constructor. The two DataSourceModule parameters
      // come from different packages and so are different types; swapping them fails to compile
      // rather than mixing modules silently.
      return new AppImpl(this.addressModule, this.apiModule, this.appModule, this.applicationContextModule, this.sessionModule, this.bazaarvoiceModule, this.environmentModule, this.dataModule, this.databaseModule, this.dispatcherModule, this.featureModule, this.networkModule, this.schedulerModule, this.categoryModule, this.preferencesModule, this.analyticsModule, this.useCaseModule);
    }
  }

  /**
   * Root component of the graph. It holds the modules, one provider per app-wide binding, and
   * private helpers that build unscoped objects afresh on every call. Child components reach into
   * these fields and helpers directly through their appImpl reference.
   */
  private static final class AppImpl extends di.AppComponent {
    private final app.dispatch.DispatcherSource dispatcherModule;

    private final storage.PreferencesModule preferencesModule;

    private final dagger.hilt.android.internal.modules.ApplicationContextModule applicationContextModule;

    private final NetworkModule networkModule;

    private final app.di2.BazaarModule bazaarvoiceModule;

    private final app.ui.extensions.EnvironmentSettingsFactory environmentModule;

    private final app.di2.RepositoryModule analyticsModule;

    private final app.di2.AnalyticsModule schedulerModule;

    private final app.di2.StorageModule appModule;

    private final app.api.RetrofitServicesModule apiModule;

    private final storage.DatabaseModule databaseModule;

    private final app.auth.AuthLoginClientFactory sessionModule;

    private final featureflags.FeatureModule featureModule;

    private final app.checkout.address.DataSourceModule dataModule;

    private final UseCaseModule useCaseModule;

    private final app.di2.DataSourceModule addressModule;

    private final app.shop.di.ShopRemoteModule categoryModule;

    /**
     * Self-reference passed to every SwitchingProvider, which reads provider fields through it at
     * get() time. Because the providers are lazy, they only need the fields to be set before the
     * first get(), not before they are created.
     */
    private final AppImpl appImpl = this;

    /**
     * Every provider field here is set once in initialize() and never reassigned. Most wrap a
     * SwitchingProvider in DoubleCheck, so the binding is built on the first get() and that same
     * object is returned to every later caller within this AppImpl.
     */
    private javax.inject.Provider<SharedPreferences> sharedPreferencesProvider;

    private javax.inject.Provider<Gson> gsonProvider;

    private javax.inject.Provider<PreferencesHelper> preferencesHelperProvider;

    private javax.inject.Provider<app.ui.extensions.EnvironmentSettings> appEnvironmentProvider;

    private javax.inject.Provider<BazaarEnvironment> bazaarEnvironmentProvider;

    private javax.inject.Provider<String> bazaarvoiceClientIdProvider;

    private javax.inject.Provider<BVConfig> bvConfigProvider;

    private javax.inject.Provider<BVLogLevel> bvLogLevelProvider;

    private javax.inject.Provider<analytics.appsflyer.AnalyticsTracker> attributionTrackerProvider;

    private javax.inject.Provider<analytics.bazaarvoice.PixelTracker> reviewsTrackerProvider;

    private javax.inject.Provider<app.rx.schedulers2.SchedulerProvider> schedulerProviderProvider;

    private javax.inject.Provider<AppDatabase> appDatabaseProvider;

    /**
     * Unscoped: a get() on this field alone would build a new AuthLocalSourceImpl each time. Every
     * read of the auth local source elsewhere goes through authLocalSourceProvider, which caches
     * one instance.
     */
    private javax.inject.Provider<AuthLocalSourceImpl> authLocalSourceImplProvider;

    /**
     * Cached view of the provider above, typed as app.session.SessionStore. The listing
     * repository, the customer repository, the header interceptor and several view models all
     * receive this one object.
     */
    private javax.inject.Provider<app.session.SessionStore> authLocalSourceProvider;

    /**
     * Raw provider for case 18, building a new SessionRepositoryImpl per get();
     * sessionStoreProvider just below wraps it so that all readers share one instance.
     */
    private javax.inject.Provider<app.session.SessionRepositoryImpl> sessionStoreImplProvider;

    private javax.inject.Provider<auth.AuthLocalSourceBridge> sessionStoreProvider;

    /**
     * Read from many places, including cases 11, 21 and 76 and most view models. It is a
     * DelegateFactory whose delegate is the cached case 12 provider, so every holder shares one
     * AuthRepositoryImpl.
     */
    private javax.inject.Provider<com.zaldedex.module.data.features.auth.AuthRepository> authRepositoryProvider;

    private javax.inject.Provider<app.analytics2.AnalyticsTracker> appEventTrackerProvider;

    private javax.inject.Provider<app.analytics.AnalyticsTracker> marketingTrackerProvider;

    private javax.inject.Provider<analytics2.AnalyticsTracker> engagementTrackerProvider;

    private javax.inject.Provider<app.analytics.userevents.UserEventBroadcaster> userIdentityTrackerProvider;

    /**
     * Context from case 27 (ContextFactory over the Application). It differs from the
     * ApplicationContextModule context that cases 1, 20 and 31 read directly.
     */
    private javax.inject.Provider<Context> contextProvider;

    private javax.inject.Provider<app.analytics3.AnalyticsTracker> resourceManagerProvider;

    private javax.inject.Provider<app.analytics.dispatch.AnalyticsListener> analyticsManagerProvider;

    /**
     * Cached session manager from case 21. The access-token authenticator receives this provider
     * itself rather than its value, while view models and fragments receive the built instance.
     */
    private javax.inject.Provider<auth.Auth0Client> sessionManagerProvider;

    private javax.inject.Provider<AccessTokenAuthenticator> accessTokenAuthenticatorProvider;

    private javax.inject.Provider<app.network.ServiceErrorInterceptor> appStatusInterceptorProvider;

    private javax.inject.Provider<localconfig.LocalConfig> deviceInfoProvider;

    private javax.inject.Provider<devtools.DeveloperInterceptor> deviceInfoInterceptorProvider;

    private javax.inject.Provider<localdata.LocalDataSource> databaseCacheProvider;

    private javax.inject.Provider<app.cache.interceptor.CacheInterceptor> databaseCacheInterceptorProvider;

    private javax.inject.Provider<HeaderInterceptor> headerInterceptorProvider;

    /**
     * One OkHttpClient for the whole component; every Retrofit service reaches it through
     * restClientProvider, so all API calls share one interceptor chain and one authenticator.
     */
    private javax.inject.Provider<okhttp3.OkHttpClient> httpClientProvider;

    private javax.inject.Provider<retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory> callAdapterFactoryProvider;

    private javax.inject.Provider<retrofit2.converter.gson.GsonConverterFactory> jsonConverterFactoryProvider;

    private javax.inject.Provider<retrofit2.converter.scalars.ScalarsConverterFactory> scalarConverterFactoryProvider;

    private javax.inject.Provider<apiresult.ApiResultFactory> apiResultAdapterFactoryProvider;

    /**
     * One Retrofit instance. Each API provider from case 14 and cases 39 to 75 calls
     * restClientProvider.get(), so all API interfaces share its converters, call adapters and HTTP
     * client.
     */
    private javax.inject.Provider<retrofit2.Retrofit> restClientProvider;

    private javax.inject.Provider<app.api.UserApi> authApiProvider;

    private javax.inject.Provider<AuthRemoteSourceImpl> authRemoteSourceImplProvider;

    private javax.inject.Provider<network.api.AccountApi> authRemoteSourceProvider;

    private javax.inject.Provider<AuthRepositoryImpl> authRepositoryImplProvider;

    private javax.inject.Provider<app.edr.repository.EdrRepository> authNavigatorProvider;

    private javax.inject.Provider<app.api.CartApi> cartApiProvider;

    private javax.inject.Provider<app.api.OrderApi> ordersApiProvider;

    private javax.inject.Provider<MoEInboxHelper> moEInboxHelperProvider;

    private javax.inject.Provider<AppStatusApi> appStatusApiProvider;

    private javax.inject.Provider<SalesForceApi> salesForceApiProvider;

    private javax.inject.Provider<com.google.firebase.remoteconfig.FirebaseRemoteConfig> firebaseRemoteConfigProvider;

    private javax.inject.Provider<DeeplinkApi> deeplinkApiProvider;

    private javax.inject.Provider<app.repository2.DeepLinkHandler> deeplinkUseCaseProvider;

    private javax.inject.Provider<app.api.DealApi> customerApiProvider;

    private javax.inject.Provider<AddressesLocalSourceImpl> addressesLocalSourceImplProvider;

    private javax.inject.Provider<app.address.AddressService> addressesLocalSourceProvider;

    private javax.inject.Provider<EdrApi> edrApiProvider;

    private javax.inject.Provider<app.api.AddressBookApi> addressApiProvider;

    private javax.inject.Provider<app.api.ReviewsApi> productApiProvider;

    private javax.inject.Provider<app.api.AddressApi> addressLookupApiProvider;

    private javax.inject.Provider<app.wishlist2.WishlistApi> wishlistApiProvider;

    private javax.inject.Provider<CheckoutApi> checkoutApiProvider;

    private javax.inject.Provider<app.api.PaymentApi> paymentApiProvider;

    private javax.inject.Provider<usecase.CartUseCase> cartUseCaseProvider;

    private javax.inject.Provider<featureflags.FeatureAuthority> featureFlagsProvider;

    private javax.inject.Provider<app.api.ProductListingApi> listingApiProvider;

    private javax.inject.Provider<app.repository2.ProductListingRepository> productListingUseCaseProvider;

    private javax.inject.Provider<SearchApi> searchApiProvider;

    private javax.inject.Provider<app.category.CategoryRepository> searchUseCaseProvider;

    private javax.inject.Provider<app.api.ShopApi> categoryApiProvider;

    private javax.inject.Provider<settings.LocalSettings> localSettingsProvider;

    private javax.inject.Provider<app.api.CouponApi> confirmOrderApiProvider;

    private javax.inject.Provider<app.repository2.PaymentRepository> paymentUseCaseProvider;

    private javax.inject.Provider<app.repository2.GooglePayRepository> orderPaymentUseCaseProvider;

    private javax.inject.Provider<HomeApi> homeApiProvider;

    private javax.inject.Provider<BVSDK> bvSdkProvider;

    private javax.inject.Provider<BVConversationsClient> bvConversationsClientProvider;

    private javax.inject.Provider<String> reviewsClientNameProvider;

    private javax.inject.Provider<app.repository2.ProductDetailsRepository> dealUseCaseProvider;

    private javax.inject.Provider<app.api.CmsApi> saleApiProvider;

    private javax.inject.Provider<SellerApi> sellerApiProvider;

    private javax.inject.Provider<app.repository2.SellerRepository> sellerUseCaseProvider;

    private javax.inject.Provider<TrackingApi> trackingApiProvider;

    private javax.inject.Provider<app.user.UserDetailsRepository> securitySettingsProvider;

    /**
     * Stores the modules in fields because SwitchingProvider cases read them through appImpl, then
     * creates the providers in initialize(). No binding is built during construction.
     */
    private AppImpl(app.di2.DataSourceModule addressModule, app.api.RetrofitServicesModule apiModule, app.di2.StorageModule appModule,
        dagger.hilt.android.internal.modules.ApplicationContextModule applicationContextModule, app.auth.AuthLoginClientFactory sessionModule, app.di2.BazaarModule bazaarvoiceModule,
        app.ui.extensions.EnvironmentSettingsFactory environmentModule, app.checkout.address.DataSourceModule dataModule, storage.DatabaseModule databaseModule,
        app.dispatch.DispatcherSource dispatcherModule, featureflags.FeatureModule featureModule, NetworkModule networkModule,
        app.di2.AnalyticsModule schedulerModule, app.shop.di.ShopRemoteModule categoryModule, storage.PreferencesModule preferencesModule,
        app.di2.RepositoryModule analyticsModule, UseCaseModule useCaseModule) {
      this.dispatcherModule = dispatcherModule;
      this.preferencesModule = preferencesModule;
      this.applicationContextModule = applicationContextModule;
      this.networkModule = networkModule;
      this.bazaarvoiceModule = bazaarvoiceModule;
      this.environmentModule = environmentModule;
      this.analyticsModule = analyticsModule;
      this.schedulerModule = schedulerModule;
      this.appModule = appModule;
      this.apiModule = apiModule;
      this.databaseModule = databaseModule;
      this.sessionModule = sessionModule;
      this.featureModule = featureModule;
      this.dataModule = dataModule;
      this.useCaseModule = useCaseModule;
      this.addressModule = addressModule;
      this.categoryModule = categoryModule;
      // Runs inside the constructor, so the component is fully wired before build() returns it and
      // before any child component can exist to read its fields.
      initialize(addressModule, apiModule, appModule, applicationContextModule, sessionModule, bazaarvoiceModule, environmentModule, dataModule, databaseModule, dispatcherModule, featureModule, networkModule, schedulerModule, categoryModule, preferencesModule, analyticsModule, useCaseModule);
    }

    /**
     * The helpers from here down to addressLookupUseCase() are unscoped: each call builds new
     * objects, while anything read through a provider field is the shared cached instance. For
     * example, two calls return two ListingRemoteSourceImpl objects that share one
     * ProductListingApi and one EnvironmentSettings.
     */
    private ListingRemoteSourceImpl listingRemoteSourceImpl() {
      return new ListingRemoteSourceImpl(listingApiProvider.get(), appEnvironmentProvider.get());
    }

    /**
     * New wrapper per call over the case 27 Context and the cached inbox helper from case 41.
     */
    private MoEngageServiceWrapperImpl moEngageServiceWrapperImpl() {
      return new MoEngageServiceWrapperImpl(contextProvider.get(), moEInboxHelperProvider.get());
    }

    /**
     * A new local source per call, always over the single cached AppDatabase.
     */
    private NotificationMessagesLocalSourceImpl notificationMessagesLocalSourceImpl() {
      return new NotificationMessagesLocalSourceImpl(appDatabaseProvider.get());
    }

    /**
     * Builds a new remote wrapper and a new local source on every call. Separate repository
     * objects built this way still sit over one AppDatabase and one inbox helper.
     */
    private NotificationMessagesRepositoryImpl notificationMessagesRepositoryImpl() {
      return new NotificationMessagesRepositoryImpl(moEngageServiceWrapperImpl(), notificationMessagesLocalSourceImpl());
    }

    /**
     * Over the shared AppDatabase; a new object per call like the other local sources here.
     */
    private OrdersLocalSourceImpl ordersLocalSourceImpl() {
      return new OrdersLocalSourceImpl(appDatabaseProvider.get());
    }

    /**
     * Wraps the cached OrderApi (case 40); the first call builds Retrofit and the HTTP client if
     * nothing has yet.
     */
    private OrdersRemoteSourceImpl ordersRemoteSourceImpl() {
      return new OrdersRemoteSourceImpl(ordersApiProvider.get());
    }

    /**
     * Three fresh collaborators per call: a remote source, a local source and a new
     * PreferencesRepository. Only the OrderApi, the AppDatabase and the PreferencesHelper behind
     * them are shared.
     */
    private OrdersRepositoryImpl ordersRepositoryImpl() {
      return new OrdersRepositoryImpl(ordersRemoteSourceImpl(), ordersLocalSourceImpl(), preferencesRepository());
    }

    /**
     * New per call, over the shared database.
     */
    private PaymentLocalSourceImpl paymentLocalSourceImpl() {
      return new PaymentLocalSourceImpl(appDatabaseProvider.get());
    }

    /**
     * Built through dataModule's LocalServiceFactory rather than a constructor. The result, typed
     * app.payment.api.PaymentApi, takes the cached Retrofit payment API from case 56 and the case
     * 27 Context.
     */
    private app.payment.api.PaymentApi paymentRemoteSource() {
      return app.checkout.address.LocalServiceFactory.newInstance(dataModule, paymentApiProvider.get(), contextProvider.get());
    }

    /**
     * Called directly by several view-model cases and again inside checkoutRepositoryImpl(), so a
     * single view model can hold more than one PaymentRepositoryImpl. All of them share the
     * database and the Retrofit payment API.
     */
    private PaymentRepositoryImpl paymentRepositoryImpl() {
      return new PaymentRepositoryImpl(paymentLocalSourceImpl(), paymentRemoteSource());
    }

    /**
     * A new PreferencesRepository on each call, over the single cached PreferencesHelper. Its
     * callers include the application injector, AuthRepositoryImpl, the orders, cart and deal
     * repositories, and several view models.
     */
    private PreferencesRepository preferencesRepository() {
      // The IO dispatcher comes from dispatcherModule through IoDispatcherProvider on every call;
      // many helpers below pass it in the same way.
      return new PreferencesRepository(app.dispatch.IoDispatcherProvider.provideIoDispatcher(dispatcherModule), preferencesHelperProvider.get());
    }

    /**
     * Takes the cached session store view of AuthLocalSourceImpl, so every listing repository
     * reads the same stored session as the rest of the graph.
     */
    private ProductListingRepositoryImpl productListingRepositoryImpl() {
      return new ProductListingRepositoryImpl(authLocalSourceProvider.get(), listingRemoteSourceImpl());
    }

    /**
     * Backed by PreferencesHelper rather than the database. AuthRepositoryImpl (case 12) takes one
     * when it is first built, and because that repository is cached it keeps that instance for the
     * life of the component.
     */
    private ProductLocalSource productLocalSource() {
      return new ProductLocalSource(preferencesHelperProvider.get(), app.dispatch.IoDispatcherProvider.provideIoDispatcher(dispatcherModule));
    }

    /**
     * Combines customerApiProvider's app.api.DealApi and productApiProvider's app.api.ReviewsApi
     * with the IO dispatcher. productRepositoryImpl() and dealRepositoryImpl() each build their
     * own copy.
     */
    private ProductRemoteSourceImpl productRemoteSourceImpl() {
      return new ProductRemoteSourceImpl(customerApiProvider.get(), productApiProvider.get(), app.dispatch.IoDispatcherProvider.provideIoDispatcher(dispatcherModule));
    }

    /**
     * A fresh remote source and a fresh local source per call, plus the IO dispatcher.
     */
    private ProductRepositoryImpl productRepositoryImpl() {
      return new ProductRepositoryImpl(productRemoteSourceImpl(), productLocalSource(), app.dispatch.IoDispatcherProvider.provideIoDispatcher(dispatcherModule));
    }

    /**
     * Calls remoteConfigSourceImpl() and so builds both objects fresh. The FirebaseRemoteConfig
     * inside is the cached one from case 44, so every repository reads one remote-config object.
     */
    private RemoteConfigRepositoryImpl remoteConfigRepositoryImpl() {
      return new RemoteConfigRepositoryImpl(remoteConfigSourceImpl());
    }

    /**
     * Takes the shared Gson and the cached FirebaseRemoteConfig.
     */
    private RemoteConfigSourceImpl remoteConfigSourceImpl() {
      return new RemoteConfigSourceImpl(gsonProvider.get(), firebaseRemoteConfigProvider.get());
    }

    /**
     * Pairs a fresh reviews remote source with the shared Gson.
     */
    private ReviewRepositoryImpl reviewRepositoryImpl() {
      return new ReviewRepositoryImpl(reviewsRemoteSource(), gsonProvider.get());
    }

    /**
     * Wraps the cached BVConversationsClient (case 68). Getting that client first builds BVSDK
     * (case 69), so the first call here initialises both.
     */
    private reviews.remote.ReviewsApiImpl reviewsRemoteSource() {
      return new reviews.remote.ReviewsApiImpl(bvConversationsClientProvider.get());
    }

    /**
     * Wraps the cached CmsApi from case 72.
     */
    private sale.SaleService saleRemoteSource() {
      return new sale.SaleService(saleApiProvider.get());
    }

    /**
     * Returns an address.AddressRepository built by SyncRepositoryFactory over the AddressBookApi
     * (case 50). addressRepository() wraps this again.
     */
    private address.AddressRepository addressRemoteSource() {
      return app.di2.SyncRepositoryFactory.provide(addressModule, addressApiProvider.get(), app.dispatch.IoDispatcherProvider.provideIoDispatcher(dispatcherModule));
    }

    /**
     * A fresh sale service per call.
     */
    private SaleRepositoryImpl saleRepositoryImpl() {
      return new SaleRepositoryImpl(saleRemoteSource());
    }

    /**
     * Two layers per call: ConnectivityFactory wraps a fresh addressRemoteSource(). The
     * address-book and edit-address view models each get their own pair.
     */
    private app.checkout.AddressRepository addressRepository() {
      return app.di2.ConnectivityFactory.provide(addressModule, addressRemoteSource(), app.dispatch.IoDispatcherProvider.provideIoDispatcher(dispatcherModule));
    }

    /**
     * Credential store over PreferencesHelper. AuthRepositoryImpl (case 12) takes one at its first
     * build, and the repository just below takes a new one on each call.
     */
    private user.PreferencesCredentialStore salesForceLocalSource() {
      return new user.PreferencesCredentialStore(preferencesHelperProvider.get());
    }

    /**
     * CacheFactory builds the lookup repository from the IO dispatcher and the cached AddressApi
     * (case 52); the argument order differs from its neighbours, with the dispatcher before the
     * API.
     */
    private addresses.AddressDataRepository addressLookupRepository() {
      return app.di2.CacheFactory.provide(addressModule, app.dispatch.IoDispatcherProvider.provideIoDispatcher(dispatcherModule), addressLookupApiProvider.get());
    }

    /**
     * Wraps the cached API from case 43.
     */
    private SalesForceRemoteSourceImpl salesForceRemoteSourceImpl() {
      return new SalesForceRemoteSourceImpl(salesForceApiProvider.get());
    }

    /**
     * LocalCacheFactory wraps the same DealApi that productRemoteSourceImpl() uses
     * (customerApiProvider, case 47).
     */
    private addresses.AddressRemoteSource customerRemoteSource() {
      return app.di2.LocalCacheFactory.provide(addressModule, customerApiProvider.get());
    }

    /**
     * A fresh credential store and a fresh remote source per call; MainViewModel, the category
     * listing, home and product details view models each hold their own.
     */
    private SalesForceRepositoryImpl salesForceRepositoryImpl() {
      return new SalesForceRepositoryImpl(salesForceLocalSource(), salesForceRemoteSourceImpl());
    }

    /**
     * Takes four inputs besides the module: a fresh customerRemoteSource(), the cached
     * AddressesLocalSourceImpl view (case 48), the cached session store and the IO dispatcher.
     * checkoutRepositoryImpl() calls this too, so callers that pass both get two instances.
     */
    private addresses.AddressesRepository customerRepository() {
      return app.di2.ImageCacheFactory.provide(addressModule, customerRemoteSource(), addressesLocalSourceProvider.get(), authLocalSourceProvider.get(), app.dispatch.IoDispatcherProvider.provideIoDispatcher(dispatcherModule));
    }

    /**
     * Over the shared AppDatabase.
     */
    private SearchLocalDataSourceImpl searchLocalDataSourceImpl() {
      return new SearchLocalDataSourceImpl(appDatabaseProvider.get());
    }

    /**
     * The cached ServiceErrorInterceptor from case 29 is also installed in the OkHttpClient (case
     * 16); this source receives that same object.
     */
    private AppStatusRemoteSourceImpl appStatusRemoteSourceImpl() {
      return new AppStatusRemoteSourceImpl(appStatusInterceptorProvider.get(), appStatusApiProvider.get());
    }

    /**
     * Wraps the cached SearchApi (case 61).
     */
    private SearchNetworkDataSourceImpl searchNetworkDataSourceImpl() {
      return new SearchNetworkDataSourceImpl(searchApiProvider.get());
    }

    /**
     * Typed as app.status.AppStatusRepository but built as home.data.RemoteHomeRepository over a
     * fresh AppStatusRemoteSourceImpl.
     */
    private app.status.AppStatusRepository appStatusRepository() {
      return new home.data.RemoteHomeRepository(appStatusRemoteSourceImpl());
    }

    /**
     * Pairs a fresh network source with a fresh database-backed local source.
     */
    private SearchRepositoryImpl searchRepositoryImpl() {
      return new SearchRepositoryImpl(searchNetworkDataSourceImpl(), searchLocalDataSourceImpl());
    }

    /**
     * Returns a DeepLinkNavigator over the cached attribution tracker (case 8). Only case 45 calls
     * it, so it runs once, when the deeplink use case is first built.
     */
    private app.deeplink2.DeepLinkNavigator attributionRepository() {
      return new app.deeplink2.DeepLinkNavigator(attributionTrackerProvider.get());
    }

    /**
     * Wraps the cached SellerApi (case 74) and the IO dispatcher.
     */
    private SellerRemoteSourceImpl sellerRemoteSourceImpl() {
      return new SellerRemoteSourceImpl(sellerApiProvider.get(), app.dispatch.IoDispatcherProvider.provideIoDispatcher(dispatcherModule));
    }

    /**
     * Takes the shared database and a fresh CartMapper, which wraps the shared Gson.
     */
    private CartDetailsLocalSourceImpl cartDetailsLocalSourceImpl() {
      return new CartDetailsLocalSourceImpl(appDatabaseProvider.get(), cartMapper());
    }

    /**
     * Only case 73 calls this, so the cached seller use case holds the only SellerRepositoryImpl
     * this component creates.
     */
    private seller.SellerRepositoryImpl sellerRepository() {
      return new seller.SellerRepositoryImpl(sellerRemoteSourceImpl());
    }

    /**
     * Wraps the cached CartApi from case 39; cartRemoteSource() wraps the same API in a different
     * class.
     */
    private app.cart.CartDetailsRemoteSource cartDetailsRemoteSource() {
      return new app.cart.CartDetailsRemoteSource(cartApiProvider.get());
    }

    /**
     * Built by a factory on categoryModule over the cached ShopApi from case 62.
     */
    private app.remote.CategoryRemoteSource categoryRemoteSource() {
      return category.ProvideCategoryRemoteSourceFactory.provide(categoryModule, categoryApiProvider.get());
    }

    /**
     * Three fresh sources per call: the database-backed details source, the remote source and a
     * cart local source from dataModule's factory.
     */
    private CartDetailsRepositoryImpl cartDetailsRepositoryImpl() {
      return new CartDetailsRepositoryImpl(cartDetailsLocalSourceImpl(), cartDetailsRemoteSource(), cartLocalSource());
    }

    /**
     * Wraps a fresh categoryRemoteSource(). The shop-by-category, SoltaVel and top-level search
     * view models each get their own.
     */
    private catalog.repository.CatalogRepository categoryRepository() {
      return category.ProvideCategoryRepositoryFactory.provide(categoryModule, categoryRemoteSource());
    }

    /**
     * Over the shared database.
     */
    private CartItemsLocalSourceImpl cartItemsLocalSourceImpl() {
      return new CartItemsLocalSourceImpl(appDatabaseProvider.get());
    }

    /**
     * A fresh tracking source per call; only TrackOrderViewModel uses this repository.
     */
    private TrackOrderRepositoryImpl trackOrderRepositoryImpl() {
      return new TrackOrderRepositoryImpl(trackingRemoteSourceImpl());
    }

    /**
     * Wraps a fresh items source. checkoutRepositoryImpl() builds one too, so view models that
     * also take one directly hold two.
     */
    private app.cart.data.CartItemsRepository cartItemsRepository() {
      return new app.cart.data.CartItemsRepository(cartItemsLocalSourceImpl());
    }

    /**
     * Wraps the cached TrackingApi (case 75) and the IO dispatcher.
     */
    private TrackingRemoteSourceImpl trackingRemoteSourceImpl() {
      return new TrackingRemoteSourceImpl(trackingApiProvider.get(), app.dispatch.IoDispatcherProvider.provideIoDispatcher(dispatcherModule));
    }

    /**
     * Built by CartLocalSourceFactory on dataModule over the shared database and IO dispatcher.
     * cartDetailsRepositoryImpl() and cartRepositoryImpl() each get their own.
     */
    private CartLocalSource cartLocalSource() {
      return app.checkout.address.CartLocalSourceFactory.newInstance(dataModule, appDatabaseProvider.get(), app.dispatch.IoDispatcherProvider.provideIoDispatcher(dispatcherModule));
    }

    /**
     * Over the shared database and the IO dispatcher.
     */
    private WishlistLocalSourceImpl wishlistLocalSourceImpl() {
      return new WishlistLocalSourceImpl(appDatabaseProvider.get(), app.dispatch.IoDispatcherProvider.provideIoDispatcher(dispatcherModule));
    }

    /**
     * Wraps the shared Gson.
     */
    private CartMapper cartMapper() {
      return new CartMapper(gsonProvider.get());
    }

    /**
     * Wraps the cached WishlistApi (case 53) and the IO dispatcher.
     */
    private WishlistRemoteSourceImpl wishlistRemoteSourceImpl() {
      return new WishlistRemoteSourceImpl(wishlistApiProvider.get(), app.dispatch.IoDispatcherProvider.provideIoDispatcher(dispatcherModule));
    }

    /**
     * Returns app.cart.CartAddRepositoryImpl over the cached CartApi.
     */
    private app.cart.CartAddRepositoryImpl cartRemoteSource() {
      return new app.cart.CartAddRepositoryImpl(cartApiProvider.get());
    }

    /**
     * Calling this pulls in the cached auth repository. On first use that constructs
     * AuthRepositoryImpl, AuthRemoteSource, app.api.UserApi, RestClient and HttpClient with its whole
     * interceptor set. Many view models call this helper, so the first of them to be created bears
     * that cost.
     */
    private WishlistRepositoryImpl wishlistRepositoryImpl() {
      // A fresh remote source and a fresh local source per call; only the auth repository is
      // shared. Cases 58, 60 and 73 pass one into use cases cached for the whole component, so
      // those use cases keep the instance from their first build.
      return new WishlistRepositoryImpl(wishlistRemoteSourceImpl(), wishlistLocalSourceImpl(), authRepositoryProvider.get());
    }

    /**
     * Four inputs: a fresh cart remote source, a fresh cart local source, a new
     * PreferencesRepository and the IO dispatcher.
     */
    private CartRepositoryImpl cartRepositoryImpl() {
      return new CartRepositoryImpl(cartRemoteSource(), cartLocalSource(), preferencesRepository(), app.dispatch.IoDispatcherProvider.provideIoDispatcher(dispatcherModule));
    }

    /**
     * Wraps the cached CheckoutApi (case 55).
     */
    private CheckoutRemoteSourceImpl checkoutRemoteSourceImpl() {
      return new CheckoutRemoteSourceImpl(checkoutApiProvider.get());
    }

    /**
     * Builds four collaborators per call. Three of them, customerRepository(),
     * paymentRepositoryImpl() and cartItemsRepository(), are also called directly by several view
     * models, and each call yields a separate object.
     */
    private CheckoutRepositoryImpl checkoutRepositoryImpl() {
      return new CheckoutRepositoryImpl(checkoutRemoteSourceImpl(), customerRepository(), paymentRepositoryImpl(), cartItemsRepository());
    }

    /**
     * Wraps the cached CouponApi (case 64) and the IO dispatcher.
     */
    private ConfirmOrderRemoteSourceImpl confirmOrderRemoteSourceImpl() {
      return new ConfirmOrderRemoteSourceImpl(confirmOrderApiProvider.get(), app.dispatch.IoDispatcherProvider.provideIoDispatcher(dispatcherModule));
    }

    /**
     * A fresh remote source per call.
     */
    private ConfirmOrderRepositoryImpl confirmOrderRepositoryImpl() {
      return new ConfirmOrderRepositoryImpl(confirmOrderRemoteSourceImpl(), app.dispatch.IoDispatcherProvider.provideIoDispatcher(dispatcherModule));
    }

    /**
     * Shares no objects with productRepositoryImpl(): it builds its own ProductRemoteSourceImpl
     * and its own PreferencesRepository.
     */
    private DealRepositoryImpl dealRepositoryImpl() {
      return new DealRepositoryImpl(productRemoteSourceImpl(), preferencesRepository(), app.dispatch.IoDispatcherProvider.provideIoDispatcher(dispatcherModule));
    }

    /**
     * Wraps the cached DeeplinkApi (case 46).
     */
    private app.deeplink3.DeeplinkRemoteSource deeplinkRemoteSource() {
      return new app.deeplink3.DeeplinkRemoteSource(deeplinkApiProvider.get());
    }

    /**
     * A fresh remote source per call; case 45 captures one when the deeplink use case is first
     * built.
     */
    private DeeplinkRepositoryImpl deeplinkRepositoryImpl() {
      return new DeeplinkRepositoryImpl(deeplinkRemoteSource());
    }

    /**
     * Over the shared database and the IO dispatcher.
     */
    private EdrDetailsLocalSourceImpl edrDetailsLocalSourceImpl() {
      return new EdrDetailsLocalSourceImpl(appDatabaseProvider.get(), app.dispatch.IoDispatcherProvider.provideIoDispatcher(dispatcherModule));
    }

    /**
     * Wraps the cached EdrApi (case 49).
     */
    private EdrDetailsRemoteSourceImpl edrDetailsRemoteSourceImpl() {
      return new EdrDetailsRemoteSourceImpl(edrApiProvider.get(), app.dispatch.IoDispatcherProvider.provideIoDispatcher(dispatcherModule));
    }

    /**
     * A fresh local source and a fresh remote source plus the dispatcher; the profile, home, EDR
     * and EDR campaign view models each get their own.
     */
    private EdrDetailsRepositoryImpl edrDetailsRepositoryImpl() {
      return new EdrDetailsRepositoryImpl(edrDetailsLocalSourceImpl(), edrDetailsRemoteSourceImpl(), app.dispatch.IoDispatcherProvider.provideIoDispatcher(dispatcherModule));
    }

    /**
     * Wraps the cached HomeApi (case 67).
     */
    private HomeRemoteSourceImpl homeRemoteSourceImpl() {
      return new HomeRemoteSourceImpl(homeApiProvider.get());
    }

    /**
     * Only HomeViewModel (fragment case 9) uses this.
     */
    private HomeRepositoryImpl homeRepositoryImpl() {
      return new HomeRepositoryImpl(homeRemoteSourceImpl());
    }

    /**
     * Wraps a fresh addressLookupRepository() via ReviewUseCaseFactory and returns an
     * app.repository2.AddressRepository; the edit-address and confirm-order-address view models
     * use it.
     */
    private app.repository2.AddressRepository addressLookupUseCase() {
      return app.di2.ReviewUseCaseFactory.provide(addressModule, addressLookupRepository());
    }

    /**
     * Assigns every provider field. No provider is called here, so line order matters only where a
     * line wraps a field set just above it (the raw AuthLocalSourceImpl, SessionRepositoryImpl,
     * AuthRemoteSourceImpl, AuthRepositoryImpl and AddressesLocalSourceImpl providers) and for the
     * DelegateFactory, which must exist before setDelegate runs. Each SwitchingProvider id from 0
     * to 76 is created exactly once.
     */
    private void initialize(app.di2.DataSourceModule addressModule, app.api.RetrofitServicesModule apiModule, app.di2.StorageModule appModule,
        dagger.hilt.android.internal.modules.ApplicationContextModule applicationContextModule, app.auth.AuthLoginClientFactory sessionModule, app.di2.BazaarModule bazaarvoiceModule,
        app.ui.extensions.EnvironmentSettingsFactory environmentModule, app.checkout.address.DataSourceModule dataModule, storage.DatabaseModule databaseModule,
        app.dispatch.DispatcherSource dispatcherModule, featureflags.FeatureModule featureModule, NetworkModule networkModule,
        app.di2.AnalyticsModule schedulerModule, app.shop.di.ShopRemoteModule categoryModule, storage.PreferencesModule preferencesModule,
        app.di2.RepositoryModule analyticsModule, UseCaseModule useCaseModule) {
      // DoubleCheck.provider returns a memoising provider that runs the wrapped SwitchingProvider
      // once, under a lock, and hands back that result on every later get(). So case 1 runs once
      // per AppImpl however many bindings ask for SharedPreferences.
      this.sharedPreferencesProvider = dagger.internal.DoubleCheck.provider(new SwitchingProvider(appImpl, 1));
      this.gsonProvider = dagger.internal.DoubleCheck.provider(new SwitchingProvider(appImpl, 2));
      // Ids are not in line order: id 0 is PreferencesHelper, and its case reads ids 1 and 2 only
      // when it is first asked for a value, not here.
      this.preferencesHelperProvider = dagger.internal.DoubleCheck.provider(new SwitchingProvider(appImpl, 0));
      this.appEnvironmentProvider = dagger.internal.DoubleCheck.provider(new SwitchingProvider(appImpl, 4));
      this.bazaarEnvironmentProvider = dagger.internal.DoubleCheck.provider(new SwitchingProvider(appImpl, 3));
      this.bazaarvoiceClientIdProvider = dagger.internal.DoubleCheck.provider(new SwitchingProvider(appImpl, 6));
      this.bvConfigProvider = dagger.internal.DoubleCheck.provider(new SwitchingProvider(appImpl, 5));
      this.bvLogLevelProvider = dagger.internal.DoubleCheck.provider(new SwitchingProvider(appImpl, 7));
      this.attributionTrackerProvider = dagger.internal.DoubleCheck.provider(new SwitchingProvider(appImpl, 8));
      this.reviewsTrackerProvider = dagger.internal.DoubleCheck.provider(new SwitchingProvider(appImpl, 9));
      this.schedulerProviderProvider = dagger.internal.DoubleCheck.provider(new SwitchingProvider(appImpl, 10));
      // Scoped, so every local source, the session store, the database cache and the cart sources
      // share one AppDatabase.
      this.appDatabaseProvider = dagger.internal.DoubleCheck.provider(new SwitchingProvider(appImpl, 20));
      // This raw provider builds a new AuthLocalSourceImpl per get(); the cached wrapper on the
      // next line is what every other binding reads.
      this.authLocalSourceImplProvider = new SwitchingProvider(appImpl, 19);
      this.authLocalSourceProvider = dagger.internal.DoubleCheck.provider((javax.inject.Provider) authLocalSourceImplProvider);
      this.sessionStoreImplProvider = new SwitchingProvider(appImpl, 18);
      this.sessionStoreProvider = dagger.internal.DoubleCheck.provider((javax.inject.Provider) sessionStoreImplProvider);
      // Filled in below, once the auth repository binding exists.
      this.authRepositoryProvider = new dagger.internal.DelegateFactory();
      // Cases 22 to 25 are the identity tracker and its three inputs; as everywhere here, only the
      // order of get() calls decides what is built first, not the order of these assignments.
      this.appEventTrackerProvider = dagger.internal.DoubleCheck.provider(new SwitchingProvider(appImpl, 23));
      this.marketingTrackerProvider = dagger.internal.DoubleCheck.provider(new SwitchingProvider(appImpl, 24));
      this.engagementTrackerProvider = dagger.internal.DoubleCheck.provider(new SwitchingProvider(appImpl, 25));
      this.userIdentityTrackerProvider = dagger.internal.DoubleCheck.provider(new SwitchingProvider(appImpl, 22));
      this.contextProvider = dagger.internal.DoubleCheck.provider(new SwitchingProvider(appImpl, 27));
      this.resourceManagerProvider = dagger.internal.DoubleCheck.provider(new SwitchingProvider(appImpl, 26));
      // Case 28 aggregates five trackers: app-event (23), marketing (24), engagement (25),
      // attribution (8) and reviews (9).
      this.analyticsManagerProvider = dagger.internal.DoubleCheck.provider(new SwitchingProvider(appImpl, 28));
      // Case 21 needs the auth repository and so, on first get(), the whole network stack behind
      // it. The authenticator therefore receives this provider rather than its value.
      this.sessionManagerProvider = dagger.internal.DoubleCheck.provider(new SwitchingProvider(appImpl, 21));
      // Case 17 reads the session store, the session manager provider and the identity tracker; it
      // is first reached while the HTTP client is being built.
      this.accessTokenAuthenticatorProvider = dagger.internal.DoubleCheck.provider(new SwitchingProvider(appImpl, 17));
      this.appStatusInterceptorProvider = dagger.internal.DoubleCheck.provider(new SwitchingProvider(appImpl, 29));
      this.deviceInfoProvider = dagger.internal.DoubleCheck.provider(new SwitchingProvider(appImpl, 31));
      this.deviceInfoInterceptorProvider = dagger.internal.DoubleCheck.provider(new SwitchingProvider(appImpl, 30));
      this.databaseCacheProvider = dagger.internal.DoubleCheck.provider(new SwitchingProvider(appImpl, 33));
      this.databaseCacheInterceptorProvider = dagger.internal.DoubleCheck.provider(new SwitchingProvider(appImpl, 32));
      this.headerInterceptorProvider = dagger.internal.DoubleCheck.provider(new SwitchingProvider(appImpl, 34));
      // Case 16 pulls, in argument order, the authenticator (17), the app-status interceptor (29),
      // the developer interceptor (30, needing 31), the cache interceptor (32, needing 33 and so
      // the AppDatabase) and the header interceptor (34). The first network call thus also creates
      // the database object and reads SharedPreferences.
      this.httpClientProvider = dagger.internal.DoubleCheck.provider(new SwitchingProvider(appImpl, 16));
      this.callAdapterFactoryProvider = dagger.internal.DoubleCheck.provider(new SwitchingProvider(appImpl, 35));
      this.jsonConverterFactoryProvider = dagger.internal.DoubleCheck.provider(new SwitchingProvider(appImpl, 36));
      this.scalarConverterFactoryProvider = dagger.internal.DoubleCheck.provider(new SwitchingProvider(appImpl, 37));
      this.apiResultAdapterFactoryProvider = dagger.internal.DoubleCheck.provider(new SwitchingProvider(appImpl, 38));
      // Case 15 reads the HTTP client, four converter and adapter factories (cases 35 to 38) and
      // the environment settings (case 4). A first cartApiProvider.get() therefore runs case 39,
      // then 15, then 16, then 17, 18, 19 and 20 in turn.
      this.restClientProvider = dagger.internal.DoubleCheck.provider(new SwitchingProvider(appImpl, 15));
      // Case 14 builds the user API from the shared Retrofit; it is the first API reached on the
      // auth path.
      this.authApiProvider = dagger.internal.DoubleCheck.provider(new SwitchingProvider(appImpl, 14));
      // Raw provider for case 13, wrapped on the next line like the local source above.
      this.authRemoteSourceImplProvider = new SwitchingProvider(appImpl, 13);
      this.authRemoteSourceProvider = dagger.internal.DoubleCheck.provider((javax.inject.Provider) authRemoteSourceImplProvider);
      this.authRepositoryImplProvider = new SwitchingProvider(appImpl, 12);
      // Before this line, a get() on authRepositoryProvider would throw IllegalStateException, and
      // setDelegate throws IllegalStateException if a delegate is already set, so it runs once per
      // component. The delegate is the cached case 12, which every holder of
      // authRepositoryProvider then shares.
      dagger.internal.DelegateFactory.setDelegate(authRepositoryProvider, dagger.internal.DoubleCheck.provider((javax.inject.Provider) authRepositoryImplProvider));
      // Case 11 calls PushManagerFactory with the auth repository; its type is
      // app.edr.repository.EdrRepository and EdrDelegateImpl receives it.
      this.authNavigatorProvider = dagger.internal.DoubleCheck.provider(new SwitchingProvider(appImpl, 11));
      // Every API provider from here on is cached, so each Retrofit interface is created once per
      // component and reused by all the helpers that wrap it.
      this.cartApiProvider = dagger.internal.DoubleCheck.provider(new SwitchingProvider(appImpl, 39));
      this.ordersApiProvider = dagger.internal.DoubleCheck.provider(new SwitchingProvider(appImpl, 40));
      // The inbox helper comes from appModule alone (case 41) and takes no inputs.
      this.moEInboxHelperProvider = dagger.internal.DoubleCheck.provider(new SwitchingProvider(appImpl, 41));
      this.appStatusApiProvider = dagger.internal.DoubleCheck.provider(new SwitchingProvider(appImpl, 42));
      this.salesForceApiProvider = dagger.internal.DoubleCheck.provider(new SwitchingProvider(appImpl, 43));
      // Case 44 takes appModule only; FeatureFlags and every remote config repository reach this
      // one object.
      this.firebaseRemoteConfigProvider = dagger.internal.DoubleCheck.provider(new SwitchingProvider(appImpl, 44));
      this.deeplinkApiProvider = dagger.internal.DoubleCheck.provider(new SwitchingProvider(appImpl, 46));
      // Case 45 builds a fresh DeepLinkNavigator and a fresh deeplink repository, then the cached
      // use case keeps both; MainViewModel and SplashViewModel receive this one instance.
      this.deeplinkUseCaseProvider = dagger.internal.DoubleCheck.provider(new SwitchingProvider(appImpl, 45));
      this.customerApiProvider = dagger.internal.DoubleCheck.provider(new SwitchingProvider(appImpl, 47));
      this.addressesLocalSourceImplProvider = new SwitchingProvider(appImpl, 48);
      // Cached view of case 48; customerRepository() reads it on every call.
      this.addressesLocalSourceProvider = dagger.internal.DoubleCheck.provider((javax.inject.Provider) addressesLocalSourceImplProvider);
      this.edrApiProvider = dagger.internal.DoubleCheck.provider(new SwitchingProvider(appImpl, 49));
      this.addressApiProvider = dagger.internal.DoubleCheck.provider(new SwitchingProvider(appImpl, 50));
      this.productApiProvider = dagger.internal.DoubleCheck.provider(new SwitchingProvider(appImpl, 51));
      this.addressLookupApiProvider = dagger.internal.DoubleCheck.provider(new SwitchingProvider(appImpl, 52));
      this.wishlistApiProvider = dagger.internal.DoubleCheck.provider(new SwitchingProvider(appImpl, 53));
      this.checkoutApiProvider = dagger.internal.DoubleCheck.provider(new SwitchingProvider(appImpl, 55));
      this.paymentApiProvider = dagger.internal.DoubleCheck.provider(new SwitchingProvider(appImpl, 56));
      // Case 54 is built once and cached, so the CartRepositoryImpl, CartDetailsRepositoryImpl and
      // CheckoutRepositoryImpl inside it are built once too, unlike the fresh ones view models get
      // from the helpers.
      this.cartUseCaseProvider = dagger.internal.DoubleCheck.provider(new SwitchingProvider(appImpl, 54));
      // Case 57 takes device info (31) and a fresh remote config repository; home, cart, listing,
      // sale, seller, wishlist, order status and product screens read this one object.
      this.featureFlagsProvider = dagger.internal.DoubleCheck.provider(new SwitchingProvider(appImpl, 57));
      this.listingApiProvider = dagger.internal.DoubleCheck.provider(new SwitchingProvider(appImpl, 59));
      // Case 58 holds the listing repository and the wishlist repository from its first build.
      this.productListingUseCaseProvider = dagger.internal.DoubleCheck.provider(new SwitchingProvider(appImpl, 58));
      this.searchApiProvider = dagger.internal.DoubleCheck.provider(new SwitchingProvider(appImpl, 61));
      // Case 60 holds a search repository and a wishlist repository from its first build; the
      // listing, home and sub-search view models share it.
      this.searchUseCaseProvider = dagger.internal.DoubleCheck.provider(new SwitchingProvider(appImpl, 60));
      this.categoryApiProvider = dagger.internal.DoubleCheck.provider(new SwitchingProvider(appImpl, 62));
      // Case 63 reads SharedPreferences through preferencesModule.
      this.localSettingsProvider = dagger.internal.DoubleCheck.provider(new SwitchingProvider(appImpl, 63));
      this.confirmOrderApiProvider = dagger.internal.DoubleCheck.provider(new SwitchingProvider(appImpl, 64));
      // Case 65 holds one payment repository and case 66 holds another plus an orders repository,
      // each built once.
      this.paymentUseCaseProvider = dagger.internal.DoubleCheck.provider(new SwitchingProvider(appImpl, 65));
      this.orderPaymentUseCaseProvider = dagger.internal.DoubleCheck.provider(new SwitchingProvider(appImpl, 66));
      this.homeApiProvider = dagger.internal.DoubleCheck.provider(new SwitchingProvider(appImpl, 67));
      this.bvSdkProvider = dagger.internal.DoubleCheck.provider(new SwitchingProvider(appImpl, 69));
      // Getting case 68 first gets case 69, so the BVSDK object exists before the conversations
      // client is built.
      this.bvConversationsClientProvider = dagger.internal.DoubleCheck.provider(new SwitchingProvider(appImpl, 68));
      // Case 70 derives its String from the environment settings through bazaarvoiceModule.
      this.reviewsClientNameProvider = dagger.internal.DoubleCheck.provider(new SwitchingProvider(appImpl, 70));
      // Case 71 holds the DealRepositoryImpl from its first build, with that repository's own
      // ProductRemoteSourceImpl and PreferencesRepository.
      this.dealUseCaseProvider = dagger.internal.DoubleCheck.provider(new SwitchingProvider(appImpl, 71));
      this.saleApiProvider = dagger.internal.DoubleCheck.provider(new SwitchingProvider(appImpl, 72));
      this.sellerApiProvider = dagger.internal.DoubleCheck.provider(new SwitchingProvider(appImpl, 74));
      // Case 73 is the only caller of sellerRepository(), and it also holds a wishlist repository
      // from its first build.
      this.sellerUseCaseProvider = dagger.internal.DoubleCheck.provider(new SwitchingProvider(appImpl, 73));
      this.trackingApiProvider = dagger.internal.DoubleCheck.provider(new SwitchingProvider(appImpl, 75));
      // Case 76 is built by InboxManagerFactory over the auth repository; its only reader is
      // SecurityViewModel.
      this.securitySettingsProvider = dagger.internal.DoubleCheck.provider(new SwitchingProvider(appImpl, 76));
    }

    /**
     * Sets six fields on the application instance in a fixed order. Each get() runs its case on
     * first use, so this builds PreferencesHelper, SharedPreferences and Gson (through a new
     * PreferencesRepository), the environment settings and every BV and tracker binding listed,
     * but no OkHttpClient or Retrofit object.
     */
    private MyDealApplication injectMyDealApplicationMembers(MyDealApplication instance) {
      di.MyDealApplicationInjector.injectPreferencesRepository(instance, preferencesRepository());
      // BazaarEnvironment (case 3) depends on EnvironmentSettings (case 4), so this line also
      // creates the environment settings from SharedPreferences.
      di.MyDealApplicationInjector.injectBazaarEnvironment(instance, bazaarEnvironmentProvider.get());
      // BVConfig (case 5) combines the cached environment from the line above with the client id
      // from case 6.
      di.MyDealApplicationInjector.injectBvConfig(instance, bvConfigProvider.get());
      di.MyDealApplicationInjector.injectBvLogLevel(instance, bvLogLevelProvider.get());
      di.MyDealApplicationInjector.injectAttributionTracker(instance, attributionTrackerProvider.get());
      // Case 9 reads the same client id and environment as the config above, both from their
      // caches.
      di.MyDealApplicationInjector.injectReviewsTracker(instance, reviewsTrackerProvider.get());
      return instance;
    }

    /**
     * Returns an empty set, so no value is bound for this Hilt option and Hilt falls back to its
     * own default.
     */
    @Override
    public Set<Boolean> getDisableFragmentGetContextFix() {
      return ImmutableSet.of();
    }

    @Override
    public void injectMyDealApplication(MyDealApplication myDealApplication) {
      injectMyDealApplicationMembers(myDealApplication);
    }

    @Override
    public dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder retainedComponentBuilder() {
      return new ActivityRetainedCBuilder(appImpl);
    }

    /**
     * One class stands in for every app-level binding: the id chosen in initialize() picks the
     * case, and get() builds the object from appImpl's modules and providers at call time. On its
     * own it caches nothing, so a raw instance builds a new object on each get(); caching comes
     * from the DoubleCheck wrappers.
     */
    private static final class SwitchingProvider<T> implements javax.inject.Provider<T> {
      private final AppImpl appImpl;

      private final int id;

      SwitchingProvider(AppImpl appImpl, int id) {
        this.appImpl = appImpl;
        this.id = id;
      }

      @Override
      @SuppressWarnings("unchecked")
      public T get() {
        // Ids 0 to 76 each have a case below; any other id reaches the default branch and throws
        // AssertionError.
        switch (id) {
          case 0: // PreferencesHelper
          // PreferencesHelper needs SharedPreferences (1) and Gson (2); their cached providers run
          // on first use, so the first get() here may build both.
          return (T) storage.ProvidePreferencesHelperFactory.provide(appImpl.preferencesModule, appImpl.sharedPreferencesProvider.get(), appImpl.gsonProvider.get());

          case 1: // SharedPreferences
          // Reads the ApplicationContextModule's context, not contextProvider.
          return (T) storage.ProvideSharedPreferencesFactory.provide(appImpl.preferencesModule, dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory.provideContext(appImpl.applicationContextModule));

          case 2: // Gson
          // Gson comes from networkModule, yet PreferencesHelper (0), every CartMapper, the JSON
          // converter factory (36), the review repository and the remote config source all take
          // this same instance.
          return (T) app.di2.GsonFactory.provide(appImpl.networkModule);

          case 3: // BazaarEnvironment
          // Takes the cached environment settings; cases 5 and 9 read the result.
          return (T) app.di2.BazaarEnvironmentFactory.provide(appImpl.bazaarvoiceModule, appImpl.appEnvironmentProvider.get());

          case 4: // AppEnvironment
          // The environment settings read SharedPreferences, so Retrofit, the header interceptor,
          // the BV environment, case 70 and many fragments depend on case 1 as well.
          return (T) core.ProvideAppEnvironmentFactory.provide(appImpl.environmentModule, appImpl.sharedPreferencesProvider.get());

          case 5: // BVConfig
          // Needs case 3 and case 6, in that order.
          return (T) app.di2.BVConfigFactory.provide(appImpl.bazaarvoiceModule, appImpl.bazaarEnvironmentProvider.get(), appImpl.bazaarvoiceClientIdProvider.get());

          case 6: // Bazaarvoice client id
          // Reads only bazaarvoiceModule; the result is cached as a String and reused by cases 5
          // and 9.
          return (T) app.di2.ApiBaseUrlFactory.provide(appImpl.bazaarvoiceModule);

          case 7: // BVLogLevel
          return (T) app.di2.BVLogLevelFactory.provide(appImpl.bazaarvoiceModule);

          case 8: // AttributionTracker
          // Built from analyticsModule and the Application; cases 28 and the application injector
          // share it.
          return (T) app.di2.BazaarAppFactory.provide(appImpl.analyticsModule, dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideApplicationFactory.provideApplication(appImpl.applicationContextModule));

          case 9: // ReviewsTracker
          // Four inputs; the client id and environment come from their caches, so this runs no
          // second copy of cases 3 or 6.
          return (T) app.di2.BazaarConfigFactory.provide(appImpl.analyticsModule, dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideApplicationFactory.provideApplication(appImpl.applicationContextModule), appImpl.bazaarvoiceClientIdProvider.get(), appImpl.bazaarEnvironmentProvider.get());

          case 10: // SchedulerProvider
          // Comes from schedulerModule alone. Many activities, fragments and view models receive
          // this one cached instance as their dispatcher or scheduler.
          return (T) app.di2.PreferencesStoreFactory.provide(appImpl.schedulerModule);

          case 11: // AuthNavigator
          // Runs case 12 through the delegate if the auth repository does not exist yet.
          return (T) app.di2.PushManagerFactory.provide(appImpl.appModule, appImpl.authRepositoryProvider.get());

          case 12: // AuthRepositoryImpl
          // Takes eight dependencies. productLocalSource(), the credential store and
          // preferencesRepository() are fresh objects built for this call; since the result is
          // cached, they live as long as the auth repository. The remote source (13) pulls in the
          // whole network stack.
          return (T) new AuthRepositoryImpl(appImpl.authRemoteSourceProvider.get(), appImpl.authLocalSourceProvider.get(), appImpl.productLocalSource(), appImpl.salesForceLocalSource(), appImpl.userIdentityTrackerProvider.get(), appImpl.resourceManagerProvider.get(), appImpl.preferencesRepository(), app.dispatch.IoDispatcherProvider.provideIoDispatcher(appImpl.dispatcherModule));

          case 13: // AuthRemoteSourceImpl
          // Reads the user API (14), which is what ties the auth repository to Retrofit and the
          // HTTP client.
          return (T) new AuthRemoteSourceImpl(appImpl.authApiProvider.get(), app.dispatch.IoDispatcherProvider.provideIoDispatcher(appImpl.dispatcherModule));

          case 14: // app.api.UserApi
          // Builds the user API from the shared Retrofit (case 15).
          return (T) api.ProvideAuthApiFactory.provide(appImpl.apiModule, appImpl.restClientProvider.get());

          case 15: // RestClient
          // Gets the scalar converter, JSON converter, call adapter and ApiResult adapter
          // factories in that argument order, plus the environment settings; all are cached, so
          // this case creates no second client or factory.
          return (T) app.di2.RetrofitFactory.provide(appImpl.networkModule, appImpl.httpClientProvider.get(), appImpl.scalarConverterFactoryProvider.get(), appImpl.jsonConverterFactoryProvider.get(), appImpl.callAdapterFactoryProvider.get(), appImpl.apiResultAdapterFactoryProvider.get(), appImpl.appEnvironmentProvider.get());

          case 16: // HttpClient
          // Every interceptor here is a cached singleton, so the OkHttpClient and anything else
          // holding an interceptor, such as AppStatusRemoteSourceImpl, see the same objects.
          return (T) app.di2.OkHttpClientFactory.provide(appImpl.networkModule, appImpl.accessTokenAuthenticatorProvider.get(), appImpl.appStatusInterceptorProvider.get(), appImpl.deviceInfoInterceptorProvider.get(), appImpl.databaseCacheInterceptorProvider.get(), appImpl.headerInterceptorProvider.get());

          case 17: // AccessTokenAuthenticator
          // The session manager is passed as a Provider, not as an instance, and that is what
          // keeps this binding buildable. SessionManager (case 21) needs the auth repository. The
          // auth repository (case 12) needs AuthRemoteSource (13), which needs app.api.UserApi (14),
          // RestClient (15) and HttpClient (16). HttpClient needs this authenticator. Calling
          // get() here would re-enter that chain while HttpClient is still being built, and the
          // recursion would run until the stack overflows. Keep it a Provider; the authenticator
          // may call get() only after construction has finished.
          return (T) app.di2.AccessTokenAuthenticatorFactory.provide(appImpl.networkModule, appImpl.sessionStoreProvider.get(), appImpl.sessionManagerProvider, appImpl.userIdentityTrackerProvider.get());

          case 18: // SessionStoreImpl
          // Session store over the cached AuthLocalSourceImpl view. The authenticator (17) and the
          // web-view, splash, payment-method and product-details view models read it.
          return (T) new app.session.SessionRepositoryImpl(appImpl.authLocalSourceProvider.get());

          case 19: // AuthLocalSourceImpl
          // Reads the shared database and the IO dispatcher.
          return (T) new AuthLocalSourceImpl(appImpl.appDatabaseProvider.get(), app.dispatch.IoDispatcherProvider.provideIoDispatcher(appImpl.dispatcherModule));

          case 20: // AppDatabase
          // Built from the ApplicationContextModule context; one per component.
          return (T) storage.ProvideAppDatabaseFactory.provide(appImpl.databaseModule, dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory.provideContext(appImpl.applicationContextModule));

          case 21: // SessionManager
          // Nine arguments, including the auth repository. Its first caller builds it, which in
          // turn builds the auth repository and the HTTP client if they do not exist yet.
          return (T) session.ProvideSessionManagerFactory.provide(appImpl.sessionModule, dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideApplicationFactory.provideApplication(appImpl.applicationContextModule), appImpl.authRepositoryProvider.get(), appImpl.schedulerProviderProvider.get(), appImpl.userIdentityTrackerProvider.get(), appImpl.resourceManagerProvider.get(), appImpl.appEnvironmentProvider.get(), appImpl.analyticsManagerProvider.get(), appImpl.preferencesHelperProvider.get());

          case 22: // UserIdentityTracker
          // Combines the three trackers from cases 23, 24 and 25.
          return (T) app.di2.SessionManagerFactory.provide(appImpl.analyticsModule, appImpl.appEventTrackerProvider.get(), appImpl.marketingTrackerProvider.get(), appImpl.engagementTrackerProvider.get());

          case 23: // AppEventTracker
          // Built from analyticsModule and the Application.
          return (T) app.di2.AppPreferencesFactory.provide(appImpl.analyticsModule, dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideApplicationFactory.provideApplication(appImpl.applicationContextModule));

          case 24: // MarketingTracker
          return (T) app.di2.AnalyticsTrackerFactory.provide(appImpl.analyticsModule, dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideApplicationFactory.provideApplication(appImpl.applicationContextModule));

          case 25: // EngagementTracker
          // Takes analyticsModule only.
          return (T) app.di2.BazaarStoreFactory.provide(appImpl.analyticsModule);

          case 26: // ResourceManager
          // Typed app.analytics3.AnalyticsTracker and built over the case 27 Context; many view
          // models receive it as their resource manager.
          return (T) app.di2.AnalyticsServiceFactory.provide(appImpl.appModule, appImpl.contextProvider.get());

          case 27: // Context
          // Built from appModule and the Application; cases 26 and 41's neighbours, the inbox
          // wrapper and the payment remote source read it.
          return (T) app.di2.ContextFactory.provide(appImpl.appModule, dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideApplicationFactory.provideApplication(appImpl.applicationContextModule));

          case 28: // AnalyticsManager
          // Pulls five trackers, so its first get() may build cases 23, 24, 25, 8 and 9.
          return (T) app.di2.ProductRepositoryFactory.provide(appImpl.analyticsModule, appImpl.appEventTrackerProvider.get(), appImpl.marketingTrackerProvider.get(), appImpl.engagementTrackerProvider.get(), appImpl.attributionTrackerProvider.get(), appImpl.reviewsTrackerProvider.get());

          case 29: // AppStatusInterceptor
          // Holds the analytics manager, so building the OkHttpClient also builds every tracker
          // behind case 28.
          return (T) app.di2.AuthRepositoryFactory.provide(appImpl.networkModule, appImpl.analyticsManagerProvider.get());

          case 30: // DeviceInfoInterceptor
          // Wraps device info from case 31.
          return (T) app.di2.AuthInterceptorFactory.provide(appImpl.networkModule, appImpl.deviceInfoProvider.get());

          case 31: // DeviceInfo
          // Reads the ApplicationContextModule context through featureModule; case 57 reuses the
          // cached result.
          return (T) featureflags.ProvideDeviceInfoFactory.provide(appImpl.featureModule, dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory.provideContext(appImpl.applicationContextModule));

          case 32: // DatabaseCacheInterceptor
          // Wraps the database cache from case 33.
          return (T) app.di2.LocalUserDataSourceFactory.provide(appImpl.networkModule, appImpl.databaseCacheProvider.get());

          case 33: // DatabaseCache
          // Built by appModule over the shared AppDatabase.
          return (T) app.di2.UserDaoFactory.provide(appImpl.appModule, appImpl.appDatabaseProvider.get());

          case 34: // HeaderInterceptor
          // Reads the Application, the session store view of AuthLocalSourceImpl,
          // PreferencesHelper and the environment settings, all cached.
          return (T) app.di2.HeaderInterceptorFactory.provide(appImpl.networkModule, dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideApplicationFactory.provideApplication(appImpl.applicationContextModule), appImpl.authLocalSourceProvider.get(), appImpl.preferencesHelperProvider.get(), appImpl.appEnvironmentProvider.get());

          case 35: // CallAdapterFactory
          // Cases 35 to 38 take only networkModule, plus Gson for case 36, so they never re-enter
          // the auth or network chain.
          return (T) app.di2.ApiServiceFactory.provide(appImpl.networkModule);

          case 36: // JsonConverterFactory
          return (T) app.di2.GsonConverterFactory.provide(appImpl.networkModule, appImpl.gsonProvider.get());

          case 37: // ScalarConverterFactory
          return (T) app.di2.JsonConverterFactory.provide(appImpl.networkModule);

          case 38: // ApiResultAdapterFactory
          return (T) app.di2.SessionStoreFactory.provide(appImpl.networkModule);

          case 39: // app.api.CartApi
          // Each API case follows one pattern: an apiModule factory creates the interface from the
          // shared Retrofit (case 15). The first API requested builds Retrofit and the
          // OkHttpClient; later ones reuse them.
          return (T) api.ProvideCartApiFactory.provide(appImpl.apiModule, appImpl.restClientProvider.get());

          case 40: // app.api.OrderApi
          return (T) api.ProvideOrdersApiFactory.provide(appImpl.apiModule, appImpl.restClientProvider.get());

          case 41: // MoEInboxHelper
          // Takes appModule only; the inbox wrapper reads the cached result.
          return (T) app.di2.MoEInboxHelperFactory.provide(appImpl.appModule);

          case 42: // AppStatusApi
          return (T) api.ProvideAppStatusApiFactory.provide(appImpl.apiModule, appImpl.restClientProvider.get());

          case 43: // SalesForceApi
          return (T) api.ProvideSalesForceApiFactory.provide(appImpl.apiModule, appImpl.restClientProvider.get());

          case 44: // FirebaseRemoteConfig
          // Built with no inputs besides appModule.
          return (T) app.di2.RemoteConfigFactory.provide(appImpl.appModule);

          case 45: // DeeplinkUseCase
          // Calls attributionRepository() and deeplinkRepositoryImpl(), both fresh; the cached
          // result keeps them.
          return (T) app.di2.ProductUseCaseFactory.provide(appImpl.useCaseModule, appImpl.attributionRepository(), appImpl.deeplinkRepositoryImpl());

          case 46: // DeeplinkApi
          return (T) api.ProvideDeeplinkApiFactory.provide(appImpl.apiModule, appImpl.restClientProvider.get());

          case 47: // CustomerApi
          return (T) api.ProvideCustomerApiFactory.provide(appImpl.apiModule, appImpl.restClientProvider.get());

          case 48: // AddressesLocalSourceImpl
          // Reads the shared database and the IO dispatcher.
          return (T) new AddressesLocalSourceImpl(appImpl.appDatabaseProvider.get(), app.dispatch.IoDispatcherProvider.provideIoDispatcher(appImpl.dispatcherModule));

          case 49: // EdrApi
          return (T) api.ProvideEdrApiFactory.provide(appImpl.apiModule, appImpl.restClientProvider.get());

          case 50: // AddressApi
          return (T) api.ProvideAddressApiFactory.provide(appImpl.apiModule, appImpl.restClientProvider.get());

          case 51: // ProductApi
          return (T) api.ProvideProductApiFactory.provide(appImpl.apiModule, appImpl.restClientProvider.get());

          case 52: // AddressLookupApi
          return (T) api.ProvideAddressLookupApiFactory.provide(appImpl.apiModule, appImpl.restClientProvider.get());

          case 53: // WishlistApi
          return (T) api.ProvideWishlistApiFactory.provide(appImpl.apiModule, appImpl.restClientProvider.get());

          case 54: // CartUseCase
          // Arguments are evaluated left to right, so cartRepositoryImpl() runs first; all three
          // repositories are fresh objects captured by the cached use case.
          return (T) app.di2.AddToCartUseCaseFactory.provide(appImpl.useCaseModule, appImpl.cartRepositoryImpl(), appImpl.cartDetailsRepositoryImpl(), appImpl.checkoutRepositoryImpl());

          case 55: // CheckoutApi
          return (T) api.ProvideCheckoutApiFactory.provide(appImpl.apiModule, appImpl.restClientProvider.get());

          case 56: // app.api.PaymentApi
          return (T) api.ProvidePaymentApiFactory.provide(appImpl.apiModule, appImpl.restClientProvider.get());

          case 57: // FeatureFlags
          // Device info is cached, while the remote config repository is built fresh for this
          // single call.
          return (T) featureflags.ProvideFeatureFlagsFactory.provide(appImpl.featureModule, appImpl.deviceInfoProvider.get(), appImpl.remoteConfigRepositoryImpl());

          case 58: // ProductListingUseCase
          // Pairs a fresh listing repository with a fresh wishlist repository.
          return (T) app.di2.WishlistUseCaseFactory.provide(appImpl.useCaseModule, appImpl.productListingRepositoryImpl(), appImpl.wishlistRepositoryImpl());

          case 59: // app.api.ProductListingApi
          return (T) api.ProvideListingApiFactory.provide(appImpl.apiModule, appImpl.restClientProvider.get());

          case 60: // SearchUseCase
          // Pairs a fresh search repository with a fresh wishlist repository.
          return (T) app.di2.SearchUseCaseFactory.provide(appImpl.useCaseModule, appImpl.searchRepositoryImpl(), appImpl.wishlistRepositoryImpl());

          case 61: // SearchApi
          return (T) api.ProvideSearchApiFactory.provide(appImpl.apiModule, appImpl.restClientProvider.get());

          case 62: // app.api.ShopApi
          return (T) api.ProvideCategoryApiFactory.provide(appImpl.apiModule, appImpl.restClientProvider.get());

          case 63: // LocalSettings
          // Reads SharedPreferences through preferencesModule.
          return (T) storage.ProvideLocalSettingsFactory.provide(appImpl.preferencesModule, appImpl.sharedPreferencesProvider.get());

          case 64: // app.api.CouponApi
          return (T) api.ProvideConfirmOrderApiFactory.provide(appImpl.apiModule, appImpl.restClientProvider.get());

          case 65: // app.repository2.PaymentRepository
          // Calls CartUseCaseFactory yet yields the app.repository2.PaymentRepository; the payment
          // repository inside is fresh at first build and then kept.
          return (T) app.di2.CartUseCaseFactory.provide(appImpl.useCaseModule, appImpl.paymentRepositoryImpl());

          case 66: // app.repository2.GooglePayRepository
          // Takes a fresh payment repository and a fresh orders repository.
          return (T) app.di2.PaymentUseCaseFactory.provide(appImpl.useCaseModule, appImpl.paymentRepositoryImpl(), appImpl.ordersRepositoryImpl());

          case 67: // HomeApi
          return (T) api.ProvideHomeApiFactory.provide(appImpl.apiModule, appImpl.restClientProvider.get());

          case 68: // BVConversationsClient
          // Reads the cached BVSDK from case 69.
          return (T) app.di2.BVConversationsClientFactory.provide(appImpl.bazaarvoiceModule, appImpl.bvSdkProvider.get());

          case 69: // BVSDK
          // Built from bazaarvoiceModule alone.
          return (T) app.di2.BVSdkFactory.provide(appImpl.bazaarvoiceModule);

          case 70: // reviews client name
          // Reads the environment settings through bazaarvoiceModule.
          return (T) app.di2.BazaarApiKeyFactory.provide(appImpl.bazaarvoiceModule, appImpl.appEnvironmentProvider.get());

          case 71: // app.repository2.ProductDetailsRepository
          // Takes a fresh DealRepositoryImpl, kept by the cached result.
          return (T) app.di2.OrderUseCaseFactory.provide(appImpl.useCaseModule, appImpl.dealRepositoryImpl());

          case 72: // app.api.CmsApi
          return (T) api.ProvideSaleApiFactory.provide(appImpl.apiModule, appImpl.restClientProvider.get());

          case 73: // usecases.SellerProfileUseCase
          // Pairs the seller repository with a fresh wishlist repository.
          return (T) app.di2.ProfileUseCaseFactory.provide(appImpl.useCaseModule, appImpl.sellerRepository(), appImpl.wishlistRepositoryImpl());

          case 74: // SellerApi
          return (T) api.ProvideSellerApiFactory.provide(appImpl.apiModule, appImpl.restClientProvider.get());

          case 75: // TrackingApi
          return (T) api.ProvideTrackingApiFactory.provide(appImpl.apiModule, appImpl.restClientProvider.get());

          case 76: // SecuritySettings
          // Calls InboxManagerFactory with the auth repository.
          return (T) app.di2.InboxManagerFactory.provide(appImpl.appModule, appImpl.authRepositoryProvider.get());

          default: throw new AssertionError(id);
        }
      }
    }
  }

  /**
   * Retained component: in Hilt it spans configuration changes of its activity. Here it only
   * caches the retained lifecycle and creates activity components.
   */
  private static final class ActivityRetainedCImpl extends di.ActivityRetainedComponent {
    private final AppImpl appImpl;

    private final ActivityRetainedCImpl retainedCImpl = this;

    /**
     * Cached per retained component, so each ActivityRetainedCImpl returns one lifecycle object.
     */
    private javax.inject.Provider<dagger.hilt.android.ActivityRetainedLifecycle> retainedLifecycleProvider;

    /**
     * Keeps the parent AppImpl so the builders it creates can reach app-wide providers.
     */
    private ActivityRetainedCImpl(AppImpl appImpl, dagger.hilt.android.internal.managers.SavedStateHandleHolder savedStateHandleHolder) {
      this.appImpl = appImpl;
      initialize(savedStateHandleHolder);
    }

    private void initialize(dagger.hilt.android.internal.managers.SavedStateHandleHolder savedStateHandleHolder) {
      // Wrapped in DoubleCheck so repeated getActivityRetainedLifecycle() calls return the same
      // object.
      this.retainedLifecycleProvider = dagger.internal.DoubleCheck.provider(new SwitchingProvider(appImpl, retainedCImpl, 0));
    }

    @Override
    public dagger.hilt.android.internal.builders.ActivityComponentBuilder activityComponentBuilder() {
      // A new builder per call; the activity components it builds share this retained component
      // and the AppImpl.
      return new ActivityCBuilder(appImpl, retainedCImpl);
    }

    @Override
    public dagger.hilt.android.ActivityRetainedLifecycle getActivityRetainedLifecycle() {
      return retainedLifecycleProvider.get();
    }

    /**
     * Only one binding lives at this level, so the switch has a single case.
     */
    private static final class SwitchingProvider<T> implements javax.inject.Provider<T> {
      private final AppImpl appImpl;

      private final ActivityRetainedCImpl retainedCImpl;

      private final int id;

      SwitchingProvider(AppImpl appImpl, ActivityRetainedCImpl activityRetainedCImpl, int id) {
        this.appImpl = appImpl;
        this.retainedCImpl = activityRetainedCImpl;
        this.id = id;
      }

      @Override
      @SuppressWarnings("unchecked")
      public T get() {
        switch (id) {
          case 0: // RetainedLifecycle
          // Delegates to Hilt's lifecycle module factory; the cache in this component keeps its
          // result.
          return (T) dagger.hilt.android.internal.managers.ActivityRetainedComponentManager_LifecycleModule_ProvideActivityRetainedLifecycleFactory.provideActivityRetainedLifecycle();

          default: throw new AssertionError(id);
        }
      }
    }
  }

  /**
   * Per-activity component. It holds an EDR delegate factory cached for the activity and the
   * MainViewModel provider, and injects the activities' fields. Fragment and view-model components
   * it builds keep a reference back to it.
   */
  private static final class ActivityCImpl extends di.ActivityComponent {
    private final AppImpl appImpl;

    private final ActivityRetainedCImpl retainedCImpl;

    private final ActivityCImpl activityCImpl = this;

    /**
     * Shared by this activity and every fragment injected through its FragmentCImpl.
     */
    private javax.inject.Provider<app.edr2.EdrDelegate> edrDelegateFactoryProvider;

    private javax.inject.Provider<MainViewModel> mainViewModelProvider;

    /**
     * Keeps both parents, then wires the two providers.
     */
    private ActivityCImpl(AppImpl appImpl, ActivityRetainedCImpl activityRetainedCImpl, Activity activityParam) {
      this.appImpl = appImpl;
      this.retainedCImpl = activityRetainedCImpl;
      initialize(activityParam);
    }

    @SuppressWarnings("unchecked")
    private void initialize(Activity activityParam) {
      // SingleCheck memoises without the lock DoubleCheck uses: concurrent first calls could run
      // case 0 more than once, and later calls return the stored factory. Every fragment of this
      // activity that asks for it receives the same object.
      this.edrDelegateFactoryProvider = dagger.internal.SingleCheck.provider(new SwitchingProvider(appImpl, retainedCImpl, activityCImpl, 0));
      // Unscoped: each get() builds a new MainViewModel; mainViewModelFactory() caps each factory
      // at one instance.
      this.mainViewModelProvider = new SwitchingProvider(appImpl, retainedCImpl, activityCImpl, 1);
    }

    /**
     * A new DoubleCheck per call, so each injected MainActivity gets a factory that builds at most
     * one view model.
     */
    private app.ui.extensions.ViewModelFactory<MainViewModel> mainViewModelFactory() {
      return new app.ui.extensions.ViewModelFactory<MainViewModel>(dagger.internal.DoubleCheck.provider(mainViewModelProvider));
    }

    @Override
    public dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
      // Gives Hilt the set of view-model keys and a fresh ViewModelCBuilder, from which Hilt
      // builds the view models in getHiltViewModelMap. Fragments reuse this same method through
      // FragmentCImpl.
      return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories_InternalFactoryFactory_Factory.newInstance(getViewModelKeys(), new ViewModelCBuilder(appImpl, retainedCImpl));
    }

    @Override
    public void inject(com.zaldedex.mydeal.features.auth.landing.LandingActivity landingActivity) {
      // The factory here wraps a lambda, not a DoubleCheck, so each call of the lambda builds a
      // new view model from seven dependencies, five of them fresh repositories; its scheduler is
      // set after construction.
      landingActivity.scheduler = appImpl.schedulerProviderProvider.get();
      app.base.ViewModelFragmentMembersInjector.injectViewModelFactory(landingActivity, new app.ui.extensions.ViewModelFactory<com.zaldedex.mydeal.features.auth.landing.LandingActivityViewModel>(() -> {
        com.zaldedex.mydeal.features.auth.landing.LandingActivityViewModel viewModel = new com.zaldedex.mydeal.features.auth.landing.LandingActivityViewModel(appImpl.authRepositoryProvider.get(), appImpl.cartRepositoryImpl(), appImpl.customerRepository(), appImpl.checkoutRepositoryImpl(), appImpl.paymentRepositoryImpl(), appImpl.appStatusRepository(), appImpl.analyticsManagerProvider.get());
        app.base.ViewModelMembersInjector.injectDispatcher(viewModel, appImpl.schedulerProviderProvider.get());
        return viewModel;
      }));
    }

    @Override
    public void inject(com.zaldedex.mydeal.features.cart.webview.CartWebViewActivity cartWebViewActivity) {
      app.base.FragmentMembersInjector.injectDispatcher(cartWebViewActivity, appImpl.schedulerProviderProvider.get());
      // Same lambda pattern with just the auth repository; injectDispatcher runs after
      // newInstance, so the view model has its scheduler before the factory returns it.
      app.base.ViewModelFragmentMembersInjector.injectViewModelFactory(cartWebViewActivity, new app.ui.extensions.ViewModelFactory<com.zaldedex.mydeal.features.cart.webview.CartWebviewViewModel>(() -> {
        com.zaldedex.mydeal.features.cart.webview.CartWebviewViewModel viewModel = com.zaldedex.mydeal.features.cart.webview.CartWebviewViewModel_Factory.newInstance(appImpl.authRepositoryProvider.get());
        app.base.ViewModelMembersInjector.injectDispatcher(viewModel, appImpl.schedulerProviderProvider.get());
        return viewModel;
      }));
    }

    @Override
    public void inject(com.zaldedex.mydeal.features.productdetails.webview.ProductDetailsWebViewActivity productDetailsWebViewActivity) {
      app.base.FragmentMembersInjector.injectDispatcher(productDetailsWebViewActivity, appImpl.schedulerProviderProvider.get());
      // Same shape as the cart web view: one auth-repository argument, then the scheduler.
      app.base.ViewModelFragmentMembersInjector.injectViewModelFactory(productDetailsWebViewActivity, new app.ui.extensions.ViewModelFactory<com.zaldedex.mydeal.features.productdetails.webview.ProductDetailsWebviewViewModel>(() -> {
        com.zaldedex.mydeal.features.productdetails.webview.ProductDetailsWebviewViewModel viewModel = com.zaldedex.mydeal.features.productdetails.webview.ProductDetailsWebviewViewModel_Factory.newInstance(appImpl.authRepositoryProvider.get());
        app.base.ViewModelMembersInjector.injectDispatcher(viewModel, appImpl.schedulerProviderProvider.get());
        return viewModel;
      }));
    }

    @Override
    public void inject(com.zaldedex.mydeal.account.mypurchases.MyPurchasesWebViewActivity activity) {
      app.base.FragmentMembersInjector.injectDispatcher(activity, appImpl.schedulerProviderProvider.get());
      // Three web-view activities share the helper below; each injection gets its own factory
      // object, with no memoising wrapper around it.
      app.base.ViewModelFragmentMembersInjector.injectViewModelFactory(activity, myPurchasesWebviewViewModelFactory());
    }

    @Override
    public void inject(com.zaldedex.mydeal.account.mypurchases.appnative.MyPurchasesNativeWebViewActivity activity) {
      app.base.FragmentMembersInjector.injectDispatcher(activity, appImpl.schedulerProviderProvider.get());
      app.base.ViewModelFragmentMembersInjector.injectViewModelFactory(activity, myPurchasesWebviewViewModelFactory());
    }

    @Override
    public void inject(com.zaldedex.mydeal.account.mypurchases.appnative.MyPurchasesReviewWebViewActivity activity) {
      app.base.FragmentMembersInjector.injectDispatcher(activity, appImpl.schedulerProviderProvider.get());
      app.base.ViewModelFragmentMembersInjector.injectViewModelFactory(activity, myPurchasesWebviewViewModelFactory());
    }

    /**
     * Builds the view model from the auth repository, a fresh deeplink repository, the environment
     * and the session manager. The session manager is cast to the login-client type the view model
     * takes; if case 21 returns another type, building the view model throws ClassCastException.
     */
    private app.ui.extensions.ViewModelFactory<com.zaldedex.mydeal.account.mypurchases.MyPurchasesWebviewViewModel> myPurchasesWebviewViewModelFactory() {
      return new app.ui.extensions.ViewModelFactory<com.zaldedex.mydeal.account.mypurchases.MyPurchasesWebviewViewModel>(() -> {
        com.zaldedex.mydeal.account.mypurchases.MyPurchasesWebviewViewModel viewModel = com.zaldedex.mydeal.account.mypurchases.MyPurchasesWebviewViewModel_Factory.newInstance(appImpl.authRepositoryProvider.get(), appImpl.deeplinkRepositoryImpl(), appImpl.appEnvironmentProvider.get(), (com.zaldedex.module.data.features.auth.Auth0LoginClient) appImpl.sessionManagerProvider.get());
        app.base.ViewModelMembersInjector.injectDispatcher(viewModel, appImpl.schedulerProviderProvider.get());
        return viewModel;
      });
    }

    @Override
    public void inject(MainActivity mainActivity) {
      // All of MainActivity's fields are set in injectMainActivityMembers.
      injectMainActivityMembers(mainActivity);
    }

    @Override
    public void inject(OnboardingActivity onboardingActivity) {
    }

    @Override
    public Set<String> getViewModelKeys() {
      // Nine keys, matching the nine entries of ViewModelCImpl.getHiltViewModelMap; a new Hilt
      // view model needs both a key here and an entry there. ImmutableSet.of keeps one copy of a
      // duplicate rather than throwing.
      return ImmutableSet.of(com.zaldedex.mydeal.account.about.AboutViewModelKeyProvider.provideKey(), com.zaldedex.mydeal.account.webview.AccountWebViewViewModelKeyProvider.provideKey(), com.zaldedex.mydeal.features.edr.campaign.EdrCampaignViewModelKey_Factory.provideViewModelKey(), com.zaldedex.mydeal.account.myaccount.MyAccountViewModelKeyProvider.provideKey(), com.zaldedex.mydeal.features.common.MyDealWebViewViewModelKeyProvider.getViewModelKey(), com.zaldedex.mydeal.features.onboarding.OnboardingViewModelKey_Factory.provideViewModelKey(), com.zaldedex.mydeal.account.security.SecurityViewModelKeyProvider.getViewModelKey(), com.zaldedex.mydeal.features.splash.SplashViewModelKeyFactory.get(), com.zaldedex.mydeal.ui.components.bottomsheet.updatelocation.UpdateLocationViewModelKeyProvider.provideKey());
    }

    @Override
    public void inject(MyDealWebViewActivity myDealWebViewActivity) {
    }

    @Override
    public void injectMyAccountActivity(MyAccountActivity myAccountActivity) {
    }

    @Override
    public void inject(EdrCampaignActivity edrCampaignActivity) {
      // Sets the scheduler and the EDR delegate factory.
      injectEdrCampaignActivityMembers(edrCampaignActivity);
    }

    @Override
    public void injectAccountWebViewActivity(AccountWebViewActivity accountWebViewActivity) {
      // Sets one field from the environment settings.
      injectAccountWebViewActivityMembers(accountWebViewActivity);
    }

    @Override
    public void injectActivity(SplashActivity splashActivity) {
      // Sets the scheduler and the environment settings.
      injectSplashActivityMembers(splashActivity);
    }

    @Override
    public void inject(SecurityActivity securityActivity) {
      // Sets the environment settings and the scheduler.
      injectSecurityActivityMembers(securityActivity);
    }

    @Override
    public void injectAboutActivity(AboutActivity aboutActivity) {
    }

    @Override
    public dagger.hilt.android.internal.builders.ViewModelComponentBuilder getViewModelComponentBuilder() {
      // A new builder per call, carrying both parent components.
      return new ViewModelCBuilder(appImpl, retainedCImpl);
    }

    @Override
    public dagger.hilt.android.internal.builders.FragmentComponentBuilder fragmentComponentBuilder() {
      // A new builder per call, tied to this activity, so fragment components see this activity's
      // EDR delegate factory.
      return new FragmentCBuilder(appImpl, retainedCImpl, activityCImpl);
    }

    private AccountWebViewActivity injectAccountWebViewActivityMembers(AccountWebViewActivity instance) {
      // The value passed is the cached environment settings from case 4.
      com.zaldedex.mydeal.account.AccountWebViewActivity_MembersInjector.injectViewModelFactory(instance, appImpl.appEnvironmentProvider.get());
      return instance;
    }

    private EdrCampaignActivity injectEdrCampaignActivityMembers(EdrCampaignActivity instance) {
      // Gets the scheduler and this activity's cached EDR delegate factory; each later
      // createEdrDelegate call then builds a delegate for the given context and registry.
      com.zaldedex.mydeal.features.edr.campaign.EdrCampaignActivity_MembersInjector.injectAnalytics(instance, appImpl.schedulerProviderProvider.get());
      com.zaldedex.mydeal.features.edr.campaign.EdrCampaignActivity_MembersInjector.injectNavigator(instance, edrDelegateFactoryProvider.get());
      return instance;
    }

    private MainActivity injectMainActivityMembers(MainActivity instance) {
      // Scheduler first, then the view-model factory, then the environment settings; none depends
      // on the others, and only the factory brings a new memoising provider.
      app.base.FragmentMembersInjector.injectDispatcher(instance, appImpl.schedulerProviderProvider.get());
      app.base.ViewModelFragmentMembersInjector.injectViewModelFactory(instance, mainViewModelFactory());
      com.zaldedex.mydeal.features.main.MainActivity_MembersInjector.injectDependency(instance, appImpl.appEnvironmentProvider.get());
      return instance;
    }

    /**
     * Called from case 1 right after construction. It sets the scheduler and the cached session
     * manager; the first MainViewModel build therefore creates the session manager, and with it
     * the auth and network stack, if nothing has yet.
     */
    private MainViewModel injectMainViewModel(MainViewModel instance) {
        app.base.ViewModelMembersInjector.injectDispatcher(instance, appImpl.schedulerProviderProvider.get());
        basesession.SessionViewModelInjector.injectSessionManager(instance, appImpl.sessionManagerProvider.get());
        return instance;
    }

    private SecurityActivity injectSecurityActivityMembers(SecurityActivity instance) {
      // Both values are cached app-wide bindings.
      com.zaldedex.mydeal.account.security.SecurityActivity_MembersInjector.injectBasePreferencesHelper(instance, appImpl.appEnvironmentProvider.get());
      com.zaldedex.mydeal.account.security.SecurityActivity_MembersInjector.injectScheduler(instance, appImpl.schedulerProviderProvider.get());
      return instance;
    }

    private SplashActivity injectSplashActivityMembers(SplashActivity instance) {
      // Sets the scheduler, then the environment settings.
      app.base.ActivityMembersInjector.injectDispatcher(instance, appImpl.schedulerProviderProvider.get());
      com.zaldedex.mydeal.features.splash.SplashActivityMembersInjector.injectHelper(instance, appImpl.appEnvironmentProvider.get());
      return instance;
    }

    /**
     * Two bindings at this level: the EDR delegate factory and MainViewModel.
     */
    private static final class SwitchingProvider<T> implements javax.inject.Provider<T> {
      private final AppImpl appImpl;

      private final ActivityRetainedCImpl retainedCImpl;

      private final ActivityCImpl activityCImpl;

      private final int id;

      SwitchingProvider(AppImpl appImpl, ActivityRetainedCImpl activityRetainedCImpl, ActivityCImpl activityCImpl, int id) {
        this.appImpl = appImpl;
        this.retainedCImpl = activityRetainedCImpl;
        this.activityCImpl = activityCImpl;
        this.id = id;
      }

      @Override
      @SuppressWarnings("unchecked")
      public T get() {
        switch (id) {
          case 0: // EdrDelegateFactory
          // Returns an EdrDelegate whose createEdrDelegate reads the app providers on every call.
          // Each delegate it makes gets the cached navigator, auth repository, scheduler, session
          // manager, analytics manager and identity tracker, plus the caller's context and
          // registry.
          return (T) new app.edr2.EdrDelegate() {
              @Override
              public EdrDelegateImpl createEdrDelegate(Context context, ActivityResultRegistry registry) {
                return new EdrDelegateImpl(SwitchingProvider.this.appImpl.authNavigatorProvider.get(), SwitchingProvider.this.appImpl.authRepositoryProvider.get(), SwitchingProvider.this.appImpl.schedulerProviderProvider.get(), SwitchingProvider.this.appImpl.sessionManagerProvider.get(), context, registry, SwitchingProvider.this.appImpl.analyticsManagerProvider.get(), SwitchingProvider.this.appImpl.userIdentityTrackerProvider.get());
              }
            };

          case 1: // com.zaldedex.mydeal.features.main.MainViewModel
          // Eleven constructor arguments; seven are fresh repositories built by helpers, while the
          // auth repository, analytics manager and deeplink use case come from their caches.
          // injectMainViewModel then sets the scheduler and session manager.
          return (T) activityCImpl.injectMainViewModel(com.zaldedex.mydeal.features.main.MainViewModel_Factory.newInstance(dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideApplicationFactory.provideApplication(appImpl.applicationContextModule), appImpl.authRepositoryProvider.get(), appImpl.cartRepositoryImpl(), appImpl.cartDetailsRepositoryImpl(), appImpl.ordersRepositoryImpl(), appImpl.notificationMessagesRepositoryImpl(), appImpl.appStatusRepository(), appImpl.salesForceRepositoryImpl(), appImpl.remoteConfigRepositoryImpl(), appImpl.analyticsManagerProvider.get(), appImpl.deeplinkUseCaseProvider.get()));

          default: throw new AssertionError(id);
        }
      }
    }
  }

  /**
   * Hilt calls both setters, then build(); both inputs are required.
   */
  private static final class ViewModelCBuilder implements dagger.hilt.android.internal.builders.ViewModelComponentBuilder {
    private final AppImpl appImpl;

    private final ActivityRetainedCImpl retainedCImpl;

    /**
     * Null until savedStateHandle() is called.
     */
    private androidx.lifecycle.SavedStateHandle savedStateHandle;

    private dagger.hilt.android.ViewModelLifecycle viewModelLifecycle;

    private ViewModelCBuilder(AppImpl appImpl, ActivityRetainedCImpl activityRetainedCImpl) {
      this.appImpl = appImpl;
      this.retainedCImpl = activityRetainedCImpl;
    }

    @Override
    public ViewModelCBuilder savedStateHandle(androidx.lifecycle.SavedStateHandle handle) {
      // checkNotNull rejects a null handle with NullPointerException.
      this.savedStateHandle = dagger.internal.Preconditions.checkNotNull(handle);
      return this;
    }

    @Override
    public ViewModelCBuilder viewModelLifecycle(dagger.hilt.android.ViewModelLifecycle owner) {
      // checkNotNull rejects a null lifecycle with NullPointerException.
      this.viewModelLifecycle = dagger.internal.Preconditions.checkNotNull(owner);
      return this;
    }

    @Override
    public di.ViewModelComponent build() {
      // checkBuilderRequirement throws IllegalStateException naming the missing class if either
      // setter was skipped.
      dagger.internal.Preconditions.checkBuilderRequirement(savedStateHandle, androidx.lifecycle.SavedStateHandle.class);
      dagger.internal.Preconditions.checkBuilderRequirement(viewModelLifecycle, dagger.hilt.android.ViewModelLifecycle.class);
      return new ViewModelCImpl(appImpl, retainedCImpl, savedStateHandle, viewModelLifecycle);
    }
  }

  /**
   * Per-view-model component. It holds nine unscoped providers, one per Hilt view model, each
   * building a new instance on every get().
   */
  private static final class ViewModelCImpl extends di.ViewModelComponent {
    private final AppImpl appImpl;

    private final ActivityRetainedCImpl retainedCImpl;

    private final ViewModelCImpl viewModelCImpl = this;

    private javax.inject.Provider<AboutViewModel> aboutViewModelProvider;

    private javax.inject.Provider<AccountWebViewViewModel> accountWebViewViewModelProvider;

    private javax.inject.Provider<EdrCampaignViewModel> edrCampaignViewModelProvider;

    private javax.inject.Provider<MyAccountViewModel> myAccountViewModelProvider;

    private javax.inject.Provider<MyDealWebViewViewModel> myDealWebViewViewModelProvider;

    private javax.inject.Provider<OnboardingViewModel> onboardingViewModelProvider;

    private javax.inject.Provider<SecurityViewModel> securityViewModelProvider;

    private javax.inject.Provider<SplashViewModel> splashViewModelProvider;

    private javax.inject.Provider<UpdateLocationViewModel> updateLocationViewModelProvider;

    private ViewModelCImpl(AppImpl appImpl, ActivityRetainedCImpl activityRetainedCImpl, androidx.lifecycle.SavedStateHandle savedStateHandleParam,
        dagger.hilt.android.ViewModelLifecycle viewModelLifecycleParam) {
      this.appImpl = appImpl;
      this.retainedCImpl = activityRetainedCImpl;
      // Wires the providers; the handle and lifecycle are handed to initialize().
      initialize(savedStateHandleParam, viewModelLifecycleParam);
    }

    @SuppressWarnings("unchecked")
    private void initialize(androidx.lifecycle.SavedStateHandle savedStateHandleParam,
        dagger.hilt.android.ViewModelLifecycle viewModelLifecycleParam) {
      // Ids 0 to 8 match the cases in this component's SwitchingProvider.
      this.aboutViewModelProvider = new SwitchingProvider(appImpl, retainedCImpl, viewModelCImpl, 0);
      this.accountWebViewViewModelProvider = new SwitchingProvider(appImpl, retainedCImpl, viewModelCImpl, 1);
      this.edrCampaignViewModelProvider = new SwitchingProvider(appImpl, retainedCImpl, viewModelCImpl, 2);
      this.myAccountViewModelProvider = new SwitchingProvider(appImpl, retainedCImpl, viewModelCImpl, 3);
      this.myDealWebViewViewModelProvider = new SwitchingProvider(appImpl, retainedCImpl, viewModelCImpl, 4);
      this.onboardingViewModelProvider = new SwitchingProvider(appImpl, retainedCImpl, viewModelCImpl, 5);
      this.securityViewModelProvider = new SwitchingProvider(appImpl, retainedCImpl, viewModelCImpl, 6);
      this.splashViewModelProvider = new SwitchingProvider(appImpl, retainedCImpl, viewModelCImpl, 7);
      this.updateLocationViewModelProvider = new SwitchingProvider(appImpl, retainedCImpl, viewModelCImpl, 8);
    }

    @Override
    public Map<String, javax.inject.Provider<androidx.lifecycle.ViewModel>> getHiltViewModelMap() {
      // Keys are fully qualified class names. ImmutableMap.Builder.build throws
      // IllegalArgumentException on a duplicate key, so two entries with one name would fail at
      // the first call; the size of 9 only presizes the builder. Each call builds a new map over
      // the same providers.
      return ImmutableMap.<String, javax.inject.Provider<androidx.lifecycle.ViewModel>>builderWithExpectedSize(9).put("com.zaldedex.mydeal.account.about.AboutViewModel", (javax.inject.Provider) aboutViewModelProvider).put("com.zaldedex.mydeal.account.webview.AccountWebViewViewModel", (javax.inject.Provider) accountWebViewViewModelProvider).put("com.zaldedex.mydeal.features.edr.campaign.EdrCampaignViewModel", (javax.inject.Provider) edrCampaignViewModelProvider).put("com.zaldedex.mydeal.account.myaccount.MyAccountViewModel", (javax.inject.Provider) myAccountViewModelProvider).put("com.zaldedex.mydeal.features.common.MyDealWebViewViewModel", (javax.inject.Provider) myDealWebViewViewModelProvider).put("com.zaldedex.mydeal.features.onboarding.OnboardingViewModel", (javax.inject.Provider) onboardingViewModelProvider).put("com.zaldedex.mydeal.account.security.SecurityViewModel", (javax.inject.Provider) securityViewModelProvider).put("com.zaldedex.mydeal.features.splash.SplashViewModel", (javax.inject.Provider) splashViewModelProvider).put("com.zaldedex.mydeal.ui.components.bottomsheet.updatelocation.UpdateLocationViewModel", (javax.inject.Provider) updateLocationViewModelProvider).build();
    }

    @Override
    public Map<String, Object> getHiltViewModelAssistedMap() {
      // No assisted-injection view models, so the map is empty.
      return ImmutableMap.of();
    }

    /**
     * View models here fall into two groups: those also passed to SessionViewModelInjector
     * (AccountWebView, EdrCampaign, MyAccount, Security, Splash) get the session manager, while
     * About, MyDealWebView and Onboarding get only the scheduler.
     */
    private AboutViewModel injectAboutViewModel(AboutViewModel instance) {
        app.base.ViewModelMembersInjector.injectDispatcher(instance, appImpl.schedulerProviderProvider.get());
        return instance;
    }

    private AccountWebViewViewModel injectAccountWebViewViewModel(AccountWebViewViewModel instance) {
      app.base.ViewModelMembersInjector.injectDispatcher(instance, appImpl.schedulerProviderProvider.get());
      // Building the session manager here may build the auth repository and network stack too.
      basesession.SessionViewModelInjector.injectSessionManager(instance, appImpl.sessionManagerProvider.get());
      return instance;
    }

    private EdrCampaignViewModel injectEdrCampaignViewModel(EdrCampaignViewModel instance) {
      app.base.ViewModelMembersInjector.injectDispatcher(instance, appImpl.schedulerProviderProvider.get());
      basesession.SessionViewModelInjector.injectSessionManager(instance, appImpl.sessionManagerProvider.get());
      return instance;
    }

    private MyAccountViewModel injectMyAccountViewModel(MyAccountViewModel instance) {
      app.base.ViewModelMembersInjector.injectDispatcher(instance, appImpl.schedulerProviderProvider.get());
      basesession.SessionViewModelInjector.injectSessionManager(instance, appImpl.sessionManagerProvider.get());
      return instance;
    }

    private MyDealWebViewViewModel injectMyDealWebViewViewModel(MyDealWebViewViewModel instance) {
      app.base.ViewModelMembersInjector.injectDispatcher(instance, appImpl.schedulerProviderProvider.get());
      return instance;
    }

    private OnboardingViewModel injectOnboardingViewModel(OnboardingViewModel instance) {
      app.base.ViewModelMembersInjector.injectDispatcher(instance, appImpl.schedulerProviderProvider.get());
      return instance;
    }

    private SecurityViewModel injectSecurityViewModel(SecurityViewModel instance) {
      app.base.ViewModelMembersInjector.injectDispatcher(instance, appImpl.schedulerProviderProvider.get());
      basesession.SessionViewModelInjector.injectSessionManager(instance, appImpl.sessionManagerProvider.get());
      return instance;
    }

    private SplashViewModel injectSplashViewModel(SplashViewModel instance) {
      app.base.ViewModelMembersInjector.injectDispatcher(instance, appImpl.schedulerProviderProvider.get());
      basesession.SessionViewModelInjector.injectSessionManager(instance, appImpl.sessionManagerProvider.get());
      return instance;
    }

    /**
     * Nine cases, one per view model in the map.
     */
    private static final class SwitchingProvider<T> implements javax.inject.Provider<T> {
      private final AppImpl appImpl;

      private final ActivityRetainedCImpl retainedCImpl;

      private final ViewModelCImpl viewModelCImpl;

      private final int id;

      SwitchingProvider(AppImpl appImpl, ActivityRetainedCImpl activityRetainedCImpl, ViewModelCImpl viewModelCImpl, int id) {
        this.appImpl = appImpl;
        this.retainedCImpl = activityRetainedCImpl;
        this.viewModelCImpl = viewModelCImpl;
        this.id = id;
      }

      @Override
      @SuppressWarnings("unchecked")
      public T get() {
        switch (id) {
          case 0: // com.zaldedex.mydeal.account.about.AboutViewModel
          // Built from the analytics manager and the resource manager, then given its scheduler.
          return (T) viewModelCImpl.injectAboutViewModel(com.zaldedex.mydeal.account.about.AboutViewModelFactory.newInstance(appImpl.analyticsManagerProvider.get(), appImpl.resourceManagerProvider.get()));

          case 1: // com.zaldedex.mydeal.account.webview.AccountWebViewViewModel
          // Only the auth repository goes into the constructor.
          return (T) viewModelCImpl.injectAccountWebViewViewModel(com.zaldedex.mydeal.account.webview.AccountWebViewViewModel_Factory.newInstance(appImpl.authRepositoryProvider.get()));

          case 2: // com.zaldedex.mydeal.features.edr.campaign.EdrCampaignViewModel
          // Takes the auth repository and a fresh EDR details repository.
          return (T) viewModelCImpl.injectEdrCampaignViewModel(com.zaldedex.mydeal.features.edr.campaign.EdrCampaignViewModel_Factory.newInstance(appImpl.authRepositoryProvider.get(), appImpl.edrDetailsRepositoryImpl()));

          case 3: // com.zaldedex.mydeal.account.myaccount.MyAccountViewModel
          // Takes the auth repository and a fresh customer repository, plus two cached trackers.
          return (T) viewModelCImpl.injectMyAccountViewModel(com.zaldedex.mydeal.account.myaccount.MyAccountViewModelFactory.newInstance(appImpl.authRepositoryProvider.get(), appImpl.customerRepository(), appImpl.analyticsManagerProvider.get(), appImpl.resourceManagerProvider.get()));

          case 4: // com.zaldedex.mydeal.features.common.MyDealWebViewViewModel
          // Receives the session manager in its constructor, yet its injector sets only the
          // scheduler.
          return (T) viewModelCImpl.injectMyDealWebViewViewModel(com.zaldedex.mydeal.features.common.MyDealWebViewViewModel_Factory.newInstance(appImpl.authRepositoryProvider.get(), appImpl.sessionStoreProvider.get(), appImpl.sessionManagerProvider.get()));

          case 5: // com.zaldedex.mydeal.features.onboarding.OnboardingViewModel
          // Takes the session manager and a new PreferencesRepository.
          return (T) viewModelCImpl.injectOnboardingViewModel(com.zaldedex.mydeal.features.onboarding.OnboardingViewModel_Factory.newInstance(appImpl.sessionManagerProvider.get(), appImpl.preferencesRepository(), appImpl.analyticsManagerProvider.get(), appImpl.resourceManagerProvider.get()));

          case 6: // com.zaldedex.mydeal.account.security.SecurityViewModel
          // The only reader of securitySettingsProvider (case 76).
          return (T) viewModelCImpl.injectSecurityViewModel(com.zaldedex.mydeal.account.security.SecurityViewModel_Factory.newInstance(appImpl.authRepositoryProvider.get(), appImpl.securitySettingsProvider.get(), appImpl.analyticsManagerProvider.get(), appImpl.resourceManagerProvider.get()));

          case 7: // com.zaldedex.mydeal.features.splash.SplashViewModel
          // Thirteen arguments, among them the feature flags (57) and the deeplink use case (45);
          // the first splash build may create both, along with fresh deeplink, app-status,
          // preferences and remote config repositories.
          return (T) viewModelCImpl.injectSplashViewModel(com.zaldedex.mydeal.features.splash.SplashViewModelFactory.newInstance(appImpl.authRepositoryProvider.get(), appImpl.sessionStoreProvider.get(), appImpl.deeplinkRepositoryImpl(), appImpl.appStatusRepository(), appImpl.preferencesHelperProvider.get(), appImpl.userIdentityTrackerProvider.get(), appImpl.preferencesRepository(), appImpl.resourceManagerProvider.get(), appImpl.remoteConfigRepositoryImpl(), appImpl.appEnvironmentProvider.get(), appImpl.analyticsManagerProvider.get(), appImpl.featureFlagsProvider.get(), appImpl.deeplinkUseCaseProvider.get()));

          case 8: // com.zaldedex.mydeal.ui.components.bottomsheet.updatelocation.UpdateLocationViewModel
          // Built with new and no injector call, so unlike the other eight this view model gets
          // neither a scheduler nor a session manager here.
          return (T) new UpdateLocationViewModel(appImpl.productRepositoryImpl());

          default: throw new AssertionError(id);
        }
      }
    }
  }

  /**
   * Requires the Fragment; build() fails without it.
   */
  private static final class FragmentCBuilder implements dagger.hilt.android.internal.builders.FragmentComponentBuilder {
    private final AppImpl appImpl;

    private final ActivityRetainedCImpl retainedCImpl;

    private final ActivityCImpl activityCImpl;

    /**
     * Null until fragment() is called.
     */
    private Fragment fragment;

    private FragmentCBuilder(AppImpl appImpl, ActivityRetainedCImpl activityRetainedCImpl, ActivityCImpl activityCImpl) {
      this.appImpl = appImpl;
      this.retainedCImpl = activityRetainedCImpl;
      this.activityCImpl = activityCImpl;
    }

    @Override
    public FragmentCBuilder fragment(Fragment fragment) {
      // checkNotNull rejects a null fragment with NullPointerException.
      this.fragment = dagger.internal.Preconditions.checkNotNull(fragment);
      return this;
    }

    @Override
    public di.FragmentComponent build() {
      // checkBuilderRequirement throws IllegalStateException when fragment() was never called.
      dagger.internal.Preconditions.checkBuilderRequirement(fragment, Fragment.class);
      return new FragmentCImpl(appImpl, retainedCImpl, activityCImpl, fragment);
    }
  }

  /**
   * Per-fragment component: 25 unscoped view-model providers, factory helpers that add per-factory
   * memoisation, and the inject methods for each fragment and dialog.
   */
  private static final class FragmentCImpl extends di.FragmentComponent {
    private final AppImpl appImpl;

    private final ActivityRetainedCImpl retainedCImpl;

    private final ActivityCImpl activityCImpl;

    private final FragmentCImpl fragmentCImpl = this;

    private javax.inject.Provider<MyPurchasesViewModel> myPurchasesViewModelProvider;

    private javax.inject.Provider<ProfileViewModel> profileViewModelProvider;

    private javax.inject.Provider<AddressBookViewModel> addressBookViewModelProvider;

    private javax.inject.Provider<EditAddressBookViewModel> editAddressBookViewModelProvider;

    private javax.inject.Provider<CartViewModel> cartViewModelProvider;

    private javax.inject.Provider<CategoryListingViewModel> categoryListingViewModelProvider;

    private javax.inject.Provider<ShopByCategoryViewModel> shopByCategoryViewModelProvider;

    private javax.inject.Provider<ConfirmOrderViewModel> confirmOrderViewModelProvider;

    private javax.inject.Provider<EDRViewModel> edrViewModelProvider;

    private javax.inject.Provider<HomeViewModel> homeViewModelProvider;

    private javax.inject.Provider<InboxViewModel> inboxViewModelProvider;

    private javax.inject.Provider<LightboxViewModel> lightboxViewModelProvider;

    private javax.inject.Provider<OrderStatusViewModel> orderStatusViewModelProvider;

    private javax.inject.Provider<PaymentMethodViewModel> paymentMethodViewModelProvider;

    private javax.inject.Provider<ProductDetailsViewModel> productDetailsViewModelProvider;

    private javax.inject.Provider<NotifyMeViewModel> notifyMeViewModelProvider;

    private javax.inject.Provider<ProductReviewsViewModel> productReviewsViewModelProvider;

    private javax.inject.Provider<SoltaVelViewModel> soltaVelViewModelProvider;

    private javax.inject.Provider<SaleViewModel> saleViewModelProvider;

    private javax.inject.Provider<SearchViewModel> searchViewModelProvider;

    private javax.inject.Provider<com.zaldedex.mydeal.features.search.sub.SearchViewModel> subSearchViewModelProvider;

    private javax.inject.Provider<SellerProfileViewModel> sellerProfileViewModelProvider;

    private javax.inject.Provider<ConfirmOrderAddressViewModel> confirmOrderAddressViewModelProvider;

    private javax.inject.Provider<TrackOrderViewModel> trackOrderViewModelProvider;

    private javax.inject.Provider<WishListViewModel> wishListViewModelProvider;

    private FragmentCImpl(AppImpl appImpl, ActivityRetainedCImpl activityRetainedCImpl, ActivityCImpl activityCImpl,
        Fragment fragmentParam) {
      this.appImpl = appImpl;
      this.retainedCImpl = activityRetainedCImpl;
      this.activityCImpl = activityCImpl;
      initialize(fragmentParam);
    }

    @SuppressWarnings("unchecked")
    private void initialize(Fragment fragmentParam) {
      // Ids 0 to 24 map one-to-one to the cases in this component's SwitchingProvider.
      this.myPurchasesViewModelProvider = new SwitchingProvider(appImpl, retainedCImpl, activityCImpl, fragmentCImpl, 0);
      this.profileViewModelProvider = new SwitchingProvider(appImpl, retainedCImpl, activityCImpl, fragmentCImpl, 1);
      this.addressBookViewModelProvider = new SwitchingProvider(appImpl, retainedCImpl, activityCImpl, fragmentCImpl, 2);
      this.editAddressBookViewModelProvider = new SwitchingProvider(appImpl, retainedCImpl, activityCImpl, fragmentCImpl, 3);
      this.cartViewModelProvider = new SwitchingProvider(appImpl, retainedCImpl, activityCImpl, fragmentCImpl, 4);
      this.categoryListingViewModelProvider = new SwitchingProvider(appImpl, retainedCImpl, activityCImpl, fragmentCImpl, 5);
      this.shopByCategoryViewModelProvider = new SwitchingProvider(appImpl, retainedCImpl, activityCImpl, fragmentCImpl, 6);
      this.confirmOrderViewModelProvider = new SwitchingProvider(appImpl, retainedCImpl, activityCImpl, fragmentCImpl, 7);
      this.edrViewModelProvider = new SwitchingProvider(appImpl, retainedCImpl, activityCImpl, fragmentCImpl, 8);
      this.homeViewModelProvider = new SwitchingProvider(appImpl, retainedCImpl, activityCImpl, fragmentCImpl, 9);
      this.inboxViewModelProvider = new SwitchingProvider(appImpl, retainedCImpl, activityCImpl, fragmentCImpl, 10);
      this.lightboxViewModelProvider = new SwitchingProvider(appImpl, retainedCImpl, activityCImpl, fragmentCImpl, 11);
      this.orderStatusViewModelProvider = new SwitchingProvider(appImpl, retainedCImpl, activityCImpl, fragmentCImpl, 12);
      this.paymentMethodViewModelProvider = new SwitchingProvider(appImpl, retainedCImpl, activityCImpl, fragmentCImpl, 13);
      this.productDetailsViewModelProvider = new SwitchingProvider(appImpl, retainedCImpl, activityCImpl, fragmentCImpl, 14);
      this.notifyMeViewModelProvider = new SwitchingProvider(appImpl, retainedCImpl, activityCImpl, fragmentCImpl, 15);
      this.productReviewsViewModelProvider = new SwitchingProvider(appImpl, retainedCImpl, activityCImpl, fragmentCImpl, 16);
      this.soltaVelViewModelProvider = new SwitchingProvider(appImpl, retainedCImpl, activityCImpl, fragmentCImpl, 17);
      this.saleViewModelProvider = new SwitchingProvider(appImpl, retainedCImpl, activityCImpl, fragmentCImpl, 18);
      this.searchViewModelProvider = new SwitchingProvider(appImpl, retainedCImpl, activityCImpl, fragmentCImpl, 19);
      this.subSearchViewModelProvider = new SwitchingProvider(appImpl, retainedCImpl, activityCImpl, fragmentCImpl, 20);
      this.sellerProfileViewModelProvider = new SwitchingProvider(appImpl, retainedCImpl, activityCImpl, fragmentCImpl, 21);
      this.confirmOrderAddressViewModelProvider = new SwitchingProvider(appImpl, retainedCImpl, activityCImpl, fragmentCImpl, 22);
      this.trackOrderViewModelProvider = new SwitchingProvider(appImpl, retainedCImpl, activityCImpl, fragmentCImpl, 23);
      this.wishListViewModelProvider = new SwitchingProvider(appImpl, retainedCImpl, activityCImpl, fragmentCImpl, 24);
    }

    /**
     * A new memoising provider per call. One factory yields at most one view model, and each injected fragment
     * instance gets its own factory.
     */
    private app.ui.extensions.ViewModelFactory<AddressBookViewModel> addressBookViewModelFactory() {
        return new app.ui.extensions.ViewModelFactory<AddressBookViewModel>(dagger.internal.DoubleCheck.provider(addressBookViewModelProvider));
    }

    private app.ui.extensions.ViewModelFactory<CartViewModel> cartViewModelFactory() {
        // Same pattern as the other factory helpers: a new DoubleCheck per call around the shared
        // unscoped provider.
        return new app.ui.extensions.ViewModelFactory<CartViewModel>(dagger.internal.DoubleCheck.provider(cartViewModelProvider));
    }

    private app.ui.extensions.ViewModelFactory<CategoryListingViewModel> categoryListingViewModelFactory() {
        return new app.ui.extensions.ViewModelFactory<CategoryListingViewModel>(dagger.internal.DoubleCheck.provider(categoryListingViewModelProvider));
    }

    private app.ui.extensions.ViewModelFactory<ConfirmOrderAddressViewModel> confirmOrderAddressViewModelFactory() {
        return new app.ui.extensions.ViewModelFactory<ConfirmOrderAddressViewModel>(dagger.internal.DoubleCheck.provider(confirmOrderAddressViewModelProvider));
    }

    private app.ui.extensions.ViewModelFactory<ConfirmOrderViewModel> confirmOrderViewModelFactory() {
        return new app.ui.extensions.ViewModelFactory<ConfirmOrderViewModel>(dagger.internal.DoubleCheck.provider(confirmOrderViewModelProvider));
    }

    private app.ui.extensions.ViewModelFactory<EDRViewModel> edrViewModelFactory() {
        return new app.ui.extensions.ViewModelFactory<EDRViewModel>(dagger.internal.DoubleCheck.provider(edrViewModelProvider));
    }

    private app.ui.extensions.ViewModelFactory<EditAddressBookViewModel> editAddressBookViewModelFactory() {
        return new app.ui.extensions.ViewModelFactory<EditAddressBookViewModel>(dagger.internal.DoubleCheck.provider(editAddressBookViewModelProvider));
    }

    private app.ui.extensions.ViewModelFactory<HomeViewModel> homeViewModelFactory() {
        return new app.ui.extensions.ViewModelFactory<HomeViewModel>(dagger.internal.DoubleCheck.provider(homeViewModelProvider));
    }

    private app.ui.extensions.ViewModelFactory<InboxViewModel> inboxViewModelFactory() {
        return new app.ui.extensions.ViewModelFactory<InboxViewModel>(dagger.internal.DoubleCheck.provider(inboxViewModelProvider));
    }

    private app.ui.extensions.ViewModelFactory<LightboxViewModel> lightboxViewModelFactory() {
        return new app.ui.extensions.ViewModelFactory<LightboxViewModel>(dagger.internal.DoubleCheck.provider(lightboxViewModelProvider));
    }

    private app.ui.extensions.ViewModelFactory<MyPurchasesViewModel> myPurchasesViewModelFactory() {
        return new app.ui.extensions.ViewModelFactory<MyPurchasesViewModel>(dagger.internal.DoubleCheck.provider(myPurchasesViewModelProvider));
    }

    private app.ui.extensions.ViewModelFactory<NotifyMeViewModel> notifyMeViewModelFactory() {
        return new app.ui.extensions.ViewModelFactory<NotifyMeViewModel>(dagger.internal.DoubleCheck.provider(notifyMeViewModelProvider));
    }

    private app.ui.extensions.ViewModelFactory<OrderStatusViewModel> orderStatusViewModelFactory() {
        return new app.ui.extensions.ViewModelFactory<OrderStatusViewModel>(dagger.internal.DoubleCheck.provider(orderStatusViewModelProvider));
    }

    private app.ui.extensions.ViewModelFactory<PaymentMethodViewModel> paymentMethodViewModelFactory() {
        return new app.ui.extensions.ViewModelFactory<PaymentMethodViewModel>(dagger.internal.DoubleCheck.provider(paymentMethodViewModelProvider));
    }

    private app.ui.extensions.ViewModelFactory<ProductDetailsViewModel> productDetailsViewModelFactory() {
        return new app.ui.extensions.ViewModelFactory<ProductDetailsViewModel>(dagger.internal.DoubleCheck.provider(productDetailsViewModelProvider));
    }

    private app.ui.extensions.ViewModelFactory<ProductReviewsViewModel> productReviewsViewModelFactory() {
        return new app.ui.extensions.ViewModelFactory<ProductReviewsViewModel>(dagger.internal.DoubleCheck.provider(productReviewsViewModelProvider));
    }

    private app.ui.extensions.ViewModelFactory<ProfileViewModel> profileViewModelFactory() {
        return new app.ui.extensions.ViewModelFactory<ProfileViewModel>(dagger.internal.DoubleCheck.provider(profileViewModelProvider));
    }

    private app.ui.extensions.ViewModelFactory<SaleViewModel> saleViewModelFactory() {
        return new app.ui.extensions.ViewModelFactory<SaleViewModel>(dagger.internal.DoubleCheck.provider(saleViewModelProvider));
    }

    private app.ui.extensions.ViewModelFactory<SearchViewModel> searchViewModelFactory() {
        return new app.ui.extensions.ViewModelFactory<SearchViewModel>(dagger.internal.DoubleCheck.provider(searchViewModelProvider));
    }

    private app.ui.extensions.ViewModelFactory<com.zaldedex.mydeal.features.search.sub.SearchViewModel> subSearchViewModelFactory() {
        return new app.ui.extensions.ViewModelFactory<com.zaldedex.mydeal.features.search.sub.SearchViewModel>(dagger.internal.DoubleCheck.provider(subSearchViewModelProvider));
    }

    private app.ui.extensions.ViewModelFactory<SellerProfileViewModel> sellerProfileViewModelFactory() {
        return new app.ui.extensions.ViewModelFactory<SellerProfileViewModel>(dagger.internal.DoubleCheck.provider(sellerProfileViewModelProvider));
    }

    private app.ui.extensions.ViewModelFactory<ShopByCategoryViewModel> shopByCategoryViewModelFactory() {
        return new app.ui.extensions.ViewModelFactory<ShopByCategoryViewModel>(dagger.internal.DoubleCheck.provider(shopByCategoryViewModelProvider));
    }

    private app.ui.extensions.ViewModelFactory<SoltaVelViewModel> soltaVelViewModelFactory() {
        return new app.ui.extensions.ViewModelFactory<SoltaVelViewModel>(dagger.internal.DoubleCheck.provider(soltaVelViewModelProvider));
    }

    private app.ui.extensions.ViewModelFactory<TrackOrderViewModel> trackOrderViewModelFactory() {
        return new app.ui.extensions.ViewModelFactory<TrackOrderViewModel>(dagger.internal.DoubleCheck.provider(trackOrderViewModelProvider));
    }

    private app.ui.extensions.ViewModelFactory<WishListViewModel> wishListViewModelFactory() {
        return new app.ui.extensions.ViewModelFactory<WishListViewModel>(dagger.internal.DoubleCheck.provider(wishListViewModelProvider));
    }

    @Override
    public dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
      // Delegates to the activity, so fragments and their activity share one key set and one way
      // of building ViewModelCImpl.
      return activityCImpl.getHiltInternalFactoryFactory();
    }

    @Override
    public void injectAddressBookFragment(AddressBookFragment addressBookFragment) {
      // The inject methods below mostly forward to private helpers that set the scheduler first
      // and the view-model factory second.
      injectAddressBookFragmentMembers(addressBookFragment);
    }

    @Override
    public void injectEDRFragment(EDRFragment edrFragment) {
      injectEDRFragmentMembers(edrFragment);
    }

    @Override
    public void injectSearchFragment(SearchFragment searchFragment) {
      injectSearchFragmentMembers(searchFragment);
    }

    @Override
    public void inject(ProductDetailsFragment productDetailsFragment) {
      injectProductDetailsFragmentMembers(productDetailsFragment);
    }

    @Override
    public void injectSoltaVelFragment(SoltaVelFragment soltaVelFragment) {
      injectSoltaVelFragmentMembers(soltaVelFragment);
    }

    @Override
    public void inject(app.product.CookieWebViewDialog dialogCategoryTile) {
      injectCategoryTileDialogMembers(dialogCategoryTile);
    }

    @Override
    public void inject(DialogWebviewWithUpload dialogWebviewWithUpload) {
      injectDialogWebviewWithUploadMembers(dialogWebviewWithUpload);
    }

    @Override
    public void injectMyPurchasesFragment(MyPurchasesFragment myPurchasesFragment) {
      injectMyPurchasesFragmentMembers(myPurchasesFragment);
    }

    @Override
    public void injectEditAddressBookFragment(EditAddressBookFragment editAddressBookFragment) {
      injectEditAddressBookFragmentMembers(editAddressBookFragment);
    }

    @Override
    public void injectShopByCategoryFragment(ShopByCategoryFragment shopByCategoryFragment) {
      injectShopByCategoryFragmentMembers(shopByCategoryFragment);
    }

    @Override
    public void injectLandingFragment(com.zaldedex.mydeal.features.auth.landing.LandingFragment landingFragment) {
      app.base.BaseFragmentMembersInjector.injectDispatcher(landingFragment, appImpl.schedulerProviderProvider.get());
      // Lambda factory without memoisation: each invocation builds a new LandingViewModel from the
      // cached auth repository and resource manager, then injectAuthViewModel sets its scheduler.
      app.base.ViewModelFragmentInjector.injectViewModelFactory(landingFragment, new app.ui.extensions.ViewModelFactory<com.zaldedex.mydeal.features.auth.landing.LandingViewModel>(() -> injectAuthViewModel(new com.zaldedex.mydeal.features.auth.landing.LandingViewModel(appImpl.authRepositoryProvider.get(), appImpl.resourceManagerProvider.get()))));
    }

    @Override
    public void injectLoginFragment(com.zaldedex.mydeal.features.auth.login.LoginFragment loginFragment) {
      app.base.BaseFragmentMembersInjector.injectDispatcher(loginFragment, appImpl.schedulerProviderProvider.get());
      // Login and create-account build the same repositories: fresh cart, customer, payment and
      // checkout repositories per view model, so checkout's inner payment and customer
      // repositories are separate objects from the ones passed alongside.
      app.base.ViewModelFragmentInjector.injectViewModelFactory(loginFragment, new app.ui.extensions.ViewModelFactory<com.zaldedex.mydeal.features.auth.login.LoginViewModel>(() -> injectAuthViewModel(new com.zaldedex.mydeal.features.auth.login.LoginViewModel(appImpl.authRepositoryProvider.get(), appImpl.cartRepositoryImpl(), appImpl.customerRepository(), appImpl.paymentRepositoryImpl(), appImpl.checkoutRepositoryImpl(), appImpl.resourceManagerProvider.get()))));
    }

    @Override
    public void injectCreateAccountFragment(com.zaldedex.mydeal.features.auth.createaccount.CreateAccountFragment createAccountFragment) {
      app.base.BaseFragmentMembersInjector.injectDispatcher(createAccountFragment, appImpl.schedulerProviderProvider.get());
      app.base.ViewModelFragmentInjector.injectViewModelFactory(createAccountFragment, new app.ui.extensions.ViewModelFactory<com.zaldedex.mydeal.features.auth.createaccount.CreateAccountViewModel>(() -> injectAuthViewModel(new com.zaldedex.mydeal.features.auth.createaccount.CreateAccountViewModel(appImpl.authRepositoryProvider.get(), appImpl.cartRepositoryImpl(), appImpl.customerRepository(), appImpl.paymentRepositoryImpl(), appImpl.checkoutRepositoryImpl(), appImpl.resourceManagerProvider.get()))));
    }

    @Override
    public void injectForgotPasswordFragment(com.zaldedex.mydeal.features.auth.forgotpassword.ForgotPasswordFragment forgotPasswordFragment) {
      app.base.BaseFragmentMembersInjector.injectDispatcher(forgotPasswordFragment, appImpl.schedulerProviderProvider.get());
      // Same two inputs as the landing view model.
      app.base.ViewModelFragmentInjector.injectViewModelFactory(forgotPasswordFragment, new app.ui.extensions.ViewModelFactory<com.zaldedex.mydeal.features.auth.forgotpassword.ForgotPasswordViewModel>(() -> injectAuthViewModel(new com.zaldedex.mydeal.features.auth.forgotpassword.ForgotPasswordViewModel(appImpl.authRepositoryProvider.get(), appImpl.resourceManagerProvider.get()))));
    }

    @Override
    public void injectVerificationFragment(com.zaldedex.mydeal.features.auth.verification.VerificationFragment verificationFragment) {
      app.base.BaseFragmentMembersInjector.injectDispatcher(verificationFragment, appImpl.schedulerProviderProvider.get());
      // Same two inputs as the landing view model.
      app.base.ViewModelFragmentInjector.injectViewModelFactory(verificationFragment, new app.ui.extensions.ViewModelFactory<com.zaldedex.mydeal.features.auth.verification.VerificationViewModel>(() -> injectAuthViewModel(new com.zaldedex.mydeal.features.auth.verification.VerificationViewModel(appImpl.authRepositoryProvider.get(), appImpl.resourceManagerProvider.get()))));
    }

    @Override
    public void injectLoginWithSocialFragment(com.zaldedex.mydeal.features.auth.login.LoginWithSocialFragment loginWithSocialFragment) {
      app.base.BaseFragmentMembersInjector.injectDispatcher(loginWithSocialFragment, appImpl.schedulerProviderProvider.get());
      // Reuses LandingViewModel, built with the same two inputs as the landing fragment's.
      app.base.ViewModelFragmentInjector.injectViewModelFactory(loginWithSocialFragment, new app.ui.extensions.ViewModelFactory<com.zaldedex.mydeal.features.auth.landing.LandingViewModel>(() -> injectAuthViewModel(new com.zaldedex.mydeal.features.auth.landing.LandingViewModel(appImpl.authRepositoryProvider.get(), appImpl.resourceManagerProvider.get()))));
    }

    /** The sign-in screens' view models: their schedulers. */
    private <VM extends com.zaldedex.module.data.BaseAuthViewModel> VM injectAuthViewModel(VM instance) {
      app.base.ViewModelMembersInjector.injectDispatcher(instance, appImpl.schedulerProviderProvider.get());
      return instance;
    }

    @Override
    public void injectTrackOrderFragment(TrackOrderFragment trackOrderFragment) {
      // All fields are set in the private helpers further down.
      injectTrackOrderFragmentMembers(trackOrderFragment);
    }

    @Override
    public void injectFragment(OrderStatusFragment orderStatusFragment) {
      injectOrderStatusFragmentMembers(orderStatusFragment);
    }

    @Override
    public void injectHomeFragment(HomeFragment homeFragment) {
      injectHomeFragmentMembers(homeFragment);
    }

    @Override
    public void injectSellerProfileFragment(SellerProfileFragment sellerProfileFragment) {
      injectSellerProfileFragmentMembers(sellerProfileFragment);
    }

    @Override
    public void injectInboxFragment(InboxFragment inboxFragment) {
      injectInboxFragmentMembers(inboxFragment);
    }

    @Override
    public void injectConfirmOrderFragment(ConfirmOrderFragment confirmOrderFragment) {
      injectConfirmOrderFragmentMembers(confirmOrderFragment);
    }

    @Override
    public void inject(CartFragment cartFragment) {
      injectCartFragmentMembers(cartFragment);
    }

    @Override
    public void injectLightboxFragment(LightboxFragment lightboxFragment) {
      injectLightboxFragmentMembers(lightboxFragment);
    }

    @Override
    public void injectSearchTabFragment(SearchTabFragment searchTabFragment) {
      injectSearchTabFragmentMembers(searchTabFragment);
    }

    @Override
    public void injectProductReviewsFragment(ProductReviewsFragment productReviewsFragment) {
      injectProductReviewsFragmentMembers(productReviewsFragment);
    }

    @Override
    public void injectProfileFragment(ProfileFragment profileFragment) {
      injectProfileFragmentMembers(profileFragment);
    }

    @Override
    public void injectCategoryListingFragment(CategoryListingFragment categoryListingFragment) {
      injectCategoryListingFragmentMembers(categoryListingFragment);
    }

    @Override
    public void injectSaleFragment(SaleFragment saleFragment) {
      injectSaleFragmentMembers(saleFragment);
    }

    @Override
    public void injectNotifyMeDialog(NotifyMeDialog notifyMeDialog) {
      injectNotifyMeDialogMembers(notifyMeDialog);
    }

    @Override
    public void injectConfirmOrderAddress(ConfirmOrderAddressFragment confirmOrderAddressFragment) {
      injectConfirmOrderAddressFragmentMembers(confirmOrderAddressFragment);
    }

    @Override
    public void inject(PaymentMethodFragment paymentMethodFragment) {
      injectPaymentMethodFragmentMembers(paymentMethodFragment);
    }

    @Override
    public void inject(DialogCoupon dialogCoupon) {
      injectDialogCouponMembers(dialogCoupon);
    }

    @Override
    public void inject(PaymentSchemeDialog paymentSchemeDialog) {
      injectPaymentSchemeDialogMembers(paymentSchemeDialog);
    }

    @Override
    public void injectWishListFragment(WishListFragment wishListFragment) {
      injectWishListFragmentMembers(wishListFragment);
    }

    private AddressBookFragment injectAddressBookFragmentMembers(AddressBookFragment instance) {
      // Scheduler, then a factory with its own memoising provider.
      app.base.BaseFragmentMembersInjector.injectDispatcher(instance, appImpl.schedulerProviderProvider.get());
      app.base.ViewModelFragmentInjector.injectViewModelFactory(instance, addressBookViewModelFactory());
      return instance;
    }

    private AddressBookViewModel injectAddressBookViewModel(AddressBookViewModel instance) {
        // Sets only the scheduler; no session manager.
        app.base.ViewModelMembersInjector.injectDispatcher(instance, appImpl.schedulerProviderProvider.get());
        return instance;
    }

    private CartFragment injectCartFragmentMembers(CartFragment instance) {
      app.base.BaseFragmentMembersInjector.injectDispatcher(instance, appImpl.schedulerProviderProvider.get());
      app.base.ViewModelFragmentInjector.injectViewModelFactory(instance, cartViewModelFactory());
      // Besides scheduler and factory, the cart fragment gets the cached feature flags (case 57)
      // and this activity's EDR delegate factory; fragments in one activity share that factory
      // object.
      app.cart.ui.CartFragmentMembersInjector.injectNavigator(instance, appImpl.featureFlagsProvider.get());
      app.cart.ui.CartFragmentMembersInjector.injectFactory(instance, activityCImpl.edrDelegateFactoryProvider.get());
      return instance;
    }

    private CartViewModel injectCartViewModel(CartViewModel instance) {
        // Also sets the cached session manager.
        app.base.ViewModelMembersInjector.injectDispatcher(instance, appImpl.schedulerProviderProvider.get());
        basesession.SessionViewModelInjector.injectSessionManager(instance, appImpl.sessionManagerProvider.get());
        return instance;
    }

    private CategoryListingFragment injectCategoryListingFragmentMembers(CategoryListingFragment instance) {
      app.base.BaseFragmentMembersInjector.injectDispatcher(instance, appImpl.schedulerProviderProvider.get());
      app.base.ViewModelFragmentInjector.injectViewModelFactory(instance, categoryListingViewModelFactory());
      // The feature flags get() builds case 57 if no one has yet.
      listing.CategoryListingFragmentInjector.injectFeatureFlags(instance, appImpl.featureFlagsProvider.get());
      return instance;
    }

    private CategoryListingViewModel injectCategoryListingViewModel(CategoryListingViewModel instance) {
        app.base.ViewModelMembersInjector.injectDispatcher(instance, appImpl.schedulerProviderProvider.get());
        basesession.SessionViewModelInjector.injectSessionManager(instance, appImpl.sessionManagerProvider.get());
        return instance;
    }

    private ConfirmOrderAddressFragment injectConfirmOrderAddressFragmentMembers(ConfirmOrderAddressFragment instance) {
      app.base.BaseFragmentMembersInjector.injectDispatcher(instance, appImpl.schedulerProviderProvider.get());
      // Scheduler and factory only.
      app.base.ViewModelFragmentInjector.injectViewModelFactory(instance, confirmOrderAddressViewModelFactory());
      return instance;
    }

    private ConfirmOrderAddressViewModel injectConfirmOrderAddressViewModel(ConfirmOrderAddressViewModel instance) {
        app.base.ViewModelMembersInjector.injectDispatcher(instance, appImpl.schedulerProviderProvider.get());
        return instance;
    }

    private ConfirmOrderFragment injectConfirmOrderFragmentMembers(ConfirmOrderFragment instance) {
      app.base.BaseFragmentMembersInjector.injectDispatcher(instance, appImpl.schedulerProviderProvider.get());
      app.base.ViewModelFragmentInjector.injectViewModelFactory(instance, confirmOrderViewModelFactory());
      // Gets the activity's shared EDR delegate factory, like the cart, EDR, home and
      // product-details fragments.
      confirmorder.ConfirmOrderFragmentInjector.injectEdrDelegateFactory(instance, activityCImpl.edrDelegateFactoryProvider.get());
      return instance;
    }

    private ConfirmOrderViewModel injectConfirmOrderViewModel(ConfirmOrderViewModel instance) {
        app.base.ViewModelMembersInjector.injectDispatcher(instance, appImpl.schedulerProviderProvider.get());
        basesession.SessionViewModelInjector.injectSessionManager(instance, appImpl.sessionManagerProvider.get());
        return instance;
    }

    private DialogCoupon injectDialogCouponMembers(DialogCoupon instance) {
      // Dialogs such as this one get only the environment settings, with no scheduler or
      // view-model factory.
      com.zaldedex.mydeal.features.category.DialogCoupon_MembersInjector.injectAppEnvironment(instance, appImpl.appEnvironmentProvider.get());
      return instance;
    }

    private app.product.CookieWebViewDialog injectCategoryTileDialogMembers(app.product.CookieWebViewDialog instance) {
      // One field, the cached environment settings.
      app.product.FragmentMembersInjector.injectField(instance, appImpl.appEnvironmentProvider.get());
      return instance;
    }

    private DialogWebviewWithUpload injectDialogWebviewWithUploadMembers(DialogWebviewWithUpload instance) {
      // One field, the cached environment settings.
      app.product.DialogWebviewWithUpload_MembersInjector.injectField(instance, appImpl.appEnvironmentProvider.get());
      return instance;
    }

    private EDRFragment injectEDRFragmentMembers(EDRFragment instance) {
      app.base.BaseFragmentMembersInjector.injectDispatcher(instance, appImpl.schedulerProviderProvider.get());
      app.base.ViewModelFragmentInjector.injectViewModelFactory(instance, edrViewModelFactory());
      // The EDR delegate factory comes from the parent activity component.
      com.zaldedex.mydeal.features.edr.EDRFragment_MembersInjector.injectEdrDelegateFactory(instance, activityCImpl.edrDelegateFactoryProvider.get());
      return instance;
    }

    private EDRViewModel injectEDRViewModel(EDRViewModel instance) {
        app.base.ViewModelMembersInjector.injectDispatcher(instance, appImpl.schedulerProviderProvider.get());
        return instance;
    }

    private EditAddressBookFragment injectEditAddressBookFragmentMembers(EditAddressBookFragment instance) {
      app.base.BaseFragmentMembersInjector.injectDispatcher(instance, appImpl.schedulerProviderProvider.get());
      app.base.ViewModelFragmentInjector.injectViewModelFactory(instance, editAddressBookViewModelFactory());
      return instance;
    }

    private EditAddressBookViewModel injectEditAddressBookViewModel(EditAddressBookViewModel instance) {
        app.base.ViewModelMembersInjector.injectDispatcher(instance, appImpl.schedulerProviderProvider.get());
        return instance;
    }

    private HomeFragment injectHomeFragmentMembers(HomeFragment instance) {
      app.base.BaseFragmentMembersInjector.injectDispatcher(instance, appImpl.schedulerProviderProvider.get());
      app.base.ViewModelFragmentInjector.injectViewModelFactory(instance, homeViewModelFactory());
      com.zaldedex.mydeal.features.home.HomeFragment_MembersInjector.injectAppEnvironment(instance, appImpl.appEnvironmentProvider.get());
      // Five injections: scheduler, factory, environment settings, EDR delegate factory and
      // feature flags.
      com.zaldedex.mydeal.features.home.HomeFragment_MembersInjector.injectEdrDelegateFactory(instance, activityCImpl.edrDelegateFactoryProvider.get());
      com.zaldedex.mydeal.features.home.HomeFragment_MembersInjector.injectFeatureFlags(instance, appImpl.featureFlagsProvider.get());
      return instance;
    }

    private HomeViewModel injectHomeViewModel(HomeViewModel instance) {
        app.base.ViewModelMembersInjector.injectDispatcher(instance, appImpl.schedulerProviderProvider.get());
        basesession.SessionViewModelInjector.injectSessionManager(instance, appImpl.sessionManagerProvider.get());
        return instance;
    }

    private InboxFragment injectInboxFragmentMembers(InboxFragment instance) {
      app.base.BaseFragmentMembersInjector.injectDispatcher(instance, appImpl.schedulerProviderProvider.get());
      app.base.ViewModelFragmentInjector.injectViewModelFactory(instance, inboxViewModelFactory());
      // Also gets the environment settings.
      com.zaldedex.mydeal.features.inbox.InboxFragment_MembersInjector.injectAppEnvironment(instance, appImpl.appEnvironmentProvider.get());
      return instance;
    }

    private InboxViewModel injectInboxViewModel(InboxViewModel instance) {
        app.base.ViewModelMembersInjector.injectDispatcher(instance, appImpl.schedulerProviderProvider.get());
        basesession.SessionViewModelInjector.injectSessionManager(instance, appImpl.sessionManagerProvider.get());
        return instance;
    }

    private LightboxFragment injectLightboxFragmentMembers(LightboxFragment instance) {
      // Injected through the same base and dialog-fragment injectors as NotifyMeDialog and
      // ProductReviewsFragment.
      app.base.BaseActivityMembersInjector.injectDispatcher(instance, appImpl.schedulerProviderProvider.get());
      app.base.DialogFragmentMembersInjector.injectViewModelFactory(instance, lightboxViewModelFactory());
      return instance;
    }

    private LightboxViewModel injectLightboxViewModel(LightboxViewModel instance) {
        app.base.ViewModelMembersInjector.injectDispatcher(instance, appImpl.schedulerProviderProvider.get());
        return instance;
    }

    private MyPurchasesFragment injectMyPurchasesFragmentMembers(MyPurchasesFragment instance) {
      app.base.BaseFragmentMembersInjector.injectDispatcher(instance, appImpl.schedulerProviderProvider.get());
      // Scheduler and factory only.
      app.base.ViewModelFragmentInjector.injectViewModelFactory(instance, myPurchasesViewModelFactory());
      return instance;
    }

    private MyPurchasesViewModel injectMyPurchasesViewModel(MyPurchasesViewModel instance) {
        app.base.ViewModelMembersInjector.injectDispatcher(instance, appImpl.schedulerProviderProvider.get());
        basesession.SessionViewModelInjector.injectSessionManager(instance, appImpl.sessionManagerProvider.get());
        return instance;
    }

    private NotifyMeDialog injectNotifyMeDialogMembers(NotifyMeDialog instance) {
      app.base.BaseActivityMembersInjector.injectDispatcher(instance, appImpl.schedulerProviderProvider.get());
      // Same dialog-fragment injectors as the lightbox fragment.
      app.base.DialogFragmentMembersInjector.injectViewModelFactory(instance, notifyMeViewModelFactory());
      return instance;
    }

    private NotifyMeViewModel injectNotifyMeViewModel(NotifyMeViewModel instance) {
        app.base.ViewModelMembersInjector.injectDispatcher(instance, appImpl.schedulerProviderProvider.get());
        return instance;
    }

    private OrderStatusFragment injectOrderStatusFragmentMembers(OrderStatusFragment instance) {
      app.base.BaseFragmentMembersInjector.injectDispatcher(instance, appImpl.schedulerProviderProvider.get());
      app.base.ViewModelFragmentInjector.injectViewModelFactory(instance, orderStatusViewModelFactory());
      // Also receives the cached feature flags.
      app.checkout.args.OrderStatusFragmentMembersInjector.injectFeatureAuthority(instance, appImpl.featureFlagsProvider.get());
      return instance;
    }

    private OrderStatusViewModel injectOrderStatusViewModel(OrderStatusViewModel instance) {
        app.base.ViewModelMembersInjector.injectDispatcher(instance, appImpl.schedulerProviderProvider.get());
        basesession.SessionViewModelInjector.injectSessionManager(instance, appImpl.sessionManagerProvider.get());
        return instance;
    }

    private PaymentMethodFragment injectPaymentMethodFragmentMembers(PaymentMethodFragment instance) {
      app.base.BaseFragmentMembersInjector.injectDispatcher(instance, appImpl.schedulerProviderProvider.get());
      app.base.ViewModelFragmentInjector.injectViewModelFactory(instance, paymentMethodViewModelFactory());
      // Also receives the session manager directly, besides the one its view model gets.
      com.zaldedex.mydeal.features.payment_method.PaymentMethodFragment_MembersInjector.injectDependency(instance, appImpl.sessionManagerProvider.get());
      return instance;
    }

    private PaymentMethodViewModel injectPaymentMethodViewModel(PaymentMethodViewModel instance) {
        app.base.ViewModelMembersInjector.injectDispatcher(instance, appImpl.schedulerProviderProvider.get());
        basesession.SessionViewModelInjector.injectSessionManager(instance, appImpl.sessionManagerProvider.get());
        return instance;
    }

    private PaymentSchemeDialog injectPaymentSchemeDialogMembers(PaymentSchemeDialog instance) {
      // One field, the cached environment settings.
      app.product.PaymentSchemeDialog_MembersInjector.injectField(instance, appImpl.appEnvironmentProvider.get());
      return instance;
    }

    private ProductDetailsFragment injectProductDetailsFragmentMembers(ProductDetailsFragment instance) {
      app.base.BaseFragmentMembersInjector.injectDispatcher(instance, appImpl.schedulerProviderProvider.get());
      app.base.ViewModelFragmentInjector.injectViewModelFactory(instance, productDetailsViewModelFactory());
      // Feature flags, the activity's EDR delegate factory and the environment settings follow the
      // factory.
      app.product.ProductDetailsFragment_MembersInjector.injectFeatureAuthority(instance, appImpl.featureFlagsProvider.get());
      app.product.ProductDetailsFragment_MembersInjector.injectEdrDelegateFactory(instance, activityCImpl.edrDelegateFactoryProvider.get());
      app.product.ProductDetailsFragment_MembersInjector.injectBasePreferencesHelper(instance, appImpl.appEnvironmentProvider.get());
      return instance;
    }

    private ProductDetailsViewModel injectProductDetailsViewModel(ProductDetailsViewModel instance) {
        app.base.ViewModelMembersInjector.injectDispatcher(instance, appImpl.schedulerProviderProvider.get());
        basesession.SessionViewModelInjector.injectSessionManager(instance, appImpl.sessionManagerProvider.get());
        return instance;
    }

    private ProductReviewsFragment injectProductReviewsFragmentMembers(ProductReviewsFragment instance) {
      app.base.BaseActivityMembersInjector.injectDispatcher(instance, appImpl.schedulerProviderProvider.get());
      // Same dialog-fragment injectors as the lightbox fragment.
      app.base.DialogFragmentMembersInjector.injectViewModelFactory(instance, productReviewsViewModelFactory());
      return instance;
    }

    private ProductReviewsViewModel injectProductReviewsViewModel(ProductReviewsViewModel instance) {
        app.base.ViewModelMembersInjector.injectDispatcher(instance, appImpl.schedulerProviderProvider.get());
        return instance;
    }

    private ProfileFragment injectProfileFragmentMembers(ProfileFragment instance) {
      app.base.BaseFragmentMembersInjector.injectDispatcher(instance, appImpl.schedulerProviderProvider.get());
      app.base.ViewModelFragmentInjector.injectViewModelFactory(instance, profileViewModelFactory());
      // Also gets the environment settings.
      com.zaldedex.mydeal.account.profile.ProfileFragment_MembersInjector.injectAppEnvironment(instance, appImpl.appEnvironmentProvider.get());
      return instance;
    }

    private ProfileViewModel injectProfileViewModel(ProfileViewModel instance) {
        app.base.ViewModelMembersInjector.injectDispatcher(instance, appImpl.schedulerProviderProvider.get());
        basesession.SessionViewModelInjector.injectSessionManager(instance, appImpl.sessionManagerProvider.get());
        return instance;
    }

    private SaleFragment injectSaleFragmentMembers(SaleFragment instance) {
      app.base.BaseFragmentMembersInjector.injectDispatcher(instance, appImpl.schedulerProviderProvider.get());
      app.base.ViewModelFragmentInjector.injectViewModelFactory(instance, saleViewModelFactory());
      // Also receives the feature flags and the session manager.
      com.zaldedex.mydeal.features.sale.SaleFragment_MembersInjector.injectFeatureFlags(instance, appImpl.featureFlagsProvider.get());
      com.zaldedex.mydeal.features.sale.SaleFragment_MembersInjector.injectSessionManager(instance, appImpl.sessionManagerProvider.get());
      return instance;
    }

    private SaleViewModel injectSaleViewModel(SaleViewModel instance) {
        app.base.ViewModelMembersInjector.injectDispatcher(instance, appImpl.schedulerProviderProvider.get());
        basesession.SessionViewModelInjector.injectSessionManager(instance, appImpl.sessionManagerProvider.get());
        return instance;
    }

    private SearchFragment injectSearchFragmentMembers(SearchFragment instance) {
      app.base.BaseFragmentMembersInjector.injectDispatcher(instance, appImpl.schedulerProviderProvider.get());
      // SearchFragment and SearchTabFragment use different SearchViewModel classes: the one from
      // the sub package here, the top-level one for the tab.
      app.base.ViewModelFragmentInjector.injectViewModelFactory(instance, subSearchViewModelFactory());
      return instance;
    }

    private SearchTabFragment injectSearchTabFragmentMembers(SearchTabFragment instance) {
      app.base.BaseFragmentMembersInjector.injectDispatcher(instance, appImpl.schedulerProviderProvider.get());
      // Uses the top-level SearchViewModel factory.
      app.base.ViewModelFragmentInjector.injectViewModelFactory(instance, searchViewModelFactory());
      return instance;
    }

    private SearchViewModel injectSearchViewModel(SearchViewModel instance) {
        // Sets only the scheduler, while the sub-package view model also gets the session manager.
        app.base.ViewModelMembersInjector.injectDispatcher(instance, appImpl.schedulerProviderProvider.get());
        return instance;
    }

    private com.zaldedex.mydeal.features.search.sub.SearchViewModel injectSubSearchViewModel(com.zaldedex.mydeal.features.search.sub.SearchViewModel instance) {
        app.base.ViewModelMembersInjector.injectDispatcher(instance, appImpl.schedulerProviderProvider.get());
        basesession.SessionViewModelInjector.injectSessionManager(instance, appImpl.sessionManagerProvider.get());
        return instance;
    }

    private SellerProfileFragment injectSellerProfileFragmentMembers(SellerProfileFragment instance) {
      app.base.BaseFragmentMembersInjector.injectDispatcher(instance, appImpl.schedulerProviderProvider.get());
      app.base.ViewModelFragmentInjector.injectViewModelFactory(instance, sellerProfileViewModelFactory());
      // Also receives the feature flags.
      com.zaldedex.mydeal.features.seller.SellerProfileFragment_MembersInjector.injectFeatureFlags(instance, appImpl.featureFlagsProvider.get());
      return instance;
    }

    private SellerProfileViewModel injectSellerProfileViewModel(SellerProfileViewModel instance) {
        app.base.ViewModelMembersInjector.injectDispatcher(instance, appImpl.schedulerProviderProvider.get());
        basesession.SessionViewModelInjector.injectSessionManager(instance, appImpl.sessionManagerProvider.get());
        return instance;
    }

    private ShopByCategoryFragment injectShopByCategoryFragmentMembers(ShopByCategoryFragment instance) {
      app.base.BaseFragmentMembersInjector.injectDispatcher(instance, appImpl.schedulerProviderProvider.get());
      // Scheduler and factory only.
      app.base.ViewModelFragmentInjector.injectViewModelFactory(instance, shopByCategoryViewModelFactory());
      return instance;
    }

    private ShopByCategoryViewModel injectShopByCategoryViewModel(ShopByCategoryViewModel instance) {
        app.base.ViewModelMembersInjector.injectDispatcher(instance, appImpl.schedulerProviderProvider.get());
        basesession.SessionViewModelInjector.injectSessionManager(instance, appImpl.sessionManagerProvider.get());
        return instance;
    }

    private SoltaVelFragment injectSoltaVelFragmentMembers(SoltaVelFragment instance) {
      app.base.BaseFragmentMembersInjector.injectDispatcher(instance, appImpl.schedulerProviderProvider.get());
      // Scheduler and factory only.
      app.base.ViewModelFragmentInjector.injectViewModelFactory(instance, soltaVelViewModelFactory());
      return instance;
    }

    private SoltaVelViewModel injectSoltaVelViewModel(SoltaVelViewModel instance) {
        app.base.ViewModelMembersInjector.injectDispatcher(instance, appImpl.schedulerProviderProvider.get());
        return instance;
    }

    private TrackOrderFragment injectTrackOrderFragmentMembers(TrackOrderFragment instance) {
      app.base.BaseFragmentMembersInjector.injectDispatcher(instance, appImpl.schedulerProviderProvider.get());
      // Scheduler and factory only.
      app.base.ViewModelFragmentInjector.injectViewModelFactory(instance, trackOrderViewModelFactory());
      return instance;
    }

    private TrackOrderViewModel injectTrackOrderViewModel(TrackOrderViewModel instance) {
        app.base.ViewModelMembersInjector.injectDispatcher(instance, appImpl.schedulerProviderProvider.get());
        basesession.SessionViewModelInjector.injectSessionManager(instance, appImpl.sessionManagerProvider.get());
        return instance;
    }

    private WishListFragment injectWishListFragmentMembers(WishListFragment instance) {
      app.base.BaseFragmentMembersInjector.injectDispatcher(instance, appImpl.schedulerProviderProvider.get());
      app.base.ViewModelFragmentInjector.injectViewModelFactory(instance, wishListViewModelFactory());
      // Also receives the feature flags.
      com.zaldedex.mydeal.features.wishlist.WishListFragment_MembersInjector.injectFeatureFlags(instance, appImpl.featureFlagsProvider.get());
      return instance;
    }

    private WishListViewModel injectWishListViewModel(WishListViewModel instance) {
        app.base.ViewModelMembersInjector.injectDispatcher(instance, appImpl.schedulerProviderProvider.get());
        basesession.SessionViewModelInjector.injectSessionManager(instance, appImpl.sessionManagerProvider.get());
        return instance;
    }

    /**
     * Twenty-five cases, one per fragment-level view model; each get() builds a new instance.
     */
    private static final class SwitchingProvider<T> implements javax.inject.Provider<T> {
      private final AppImpl appImpl;

      private final ActivityRetainedCImpl retainedCImpl;

      private final ActivityCImpl activityCImpl;

      private final FragmentCImpl fragmentCImpl;

      private final int id;

      SwitchingProvider(AppImpl appImpl, ActivityRetainedCImpl activityRetainedCImpl, ActivityCImpl activityCImpl, FragmentCImpl fragmentCImpl, int id) {
        this.appImpl = appImpl;
        this.retainedCImpl = activityRetainedCImpl;
        this.activityCImpl = activityCImpl;
        this.fragmentCImpl = fragmentCImpl;
        this.id = id;
      }

      @Override
      @SuppressWarnings("unchecked")
      public T get() {
        switch (id) {
          case 0: // com.zaldedex.mydeal.account.mypurchases.appnative.MyPurchasesViewModel
          // Takes the session store view of AuthLocalSourceImpl as well as the auth repository.
          return (T) fragmentCImpl.injectMyPurchasesViewModel(com.zaldedex.mydeal.account.mypurchases.appnative.MyPurchasesViewModel_Factory.newInstance(appImpl.authLocalSourceProvider.get(), appImpl.analyticsManagerProvider.get(), appImpl.resourceManagerProvider.get(), appImpl.authRepositoryProvider.get()));

          case 1: // com.zaldedex.mydeal.account.profile.ProfileViewModel
          // Built by ProfileViewModelFactory.create from the auth repository, fresh notification
          // and EDR details repositories and the analytics manager.
          return (T) fragmentCImpl.injectProfileViewModel(profile.ProfileViewModelFactory.create(appImpl.authRepositoryProvider.get(), appImpl.notificationMessagesRepositoryImpl(), appImpl.edrDetailsRepositoryImpl(), appImpl.analyticsManagerProvider.get()));

          case 2: // com.zaldedex.mydeal.features.address_book.AddressBookViewModel
          // Takes a fresh two-layer address repository.
          return (T) fragmentCImpl.injectAddressBookViewModel(com.zaldedex.mydeal.features.address_book.AddressBookViewModel_Factory.newInstance(appImpl.addressRepository(), appImpl.analyticsManagerProvider.get(), appImpl.resourceManagerProvider.get()));

          case 3: // com.zaldedex.mydeal.features.address_book.EditAddressBookViewModel
          // Takes both addressRepository() and customerRepository(), fresh, plus a product
          // repository and the address lookup use case, which wraps its own lookup repository.
          return (T) fragmentCImpl.injectEditAddressBookViewModel(com.zaldedex.mydeal.features.address_book.EditAddressBookViewModel_Factory.newInstance(appImpl.addressRepository(), appImpl.customerRepository(), appImpl.productRepositoryImpl(), appImpl.addressLookupUseCase(), appImpl.analyticsManagerProvider.get(), appImpl.resourceManagerProvider.get()));

          case 4: // com.zaldedex.mydeal.features.cart.CartViewModel
          // Gets the cached cart use case (54), which carries its own cart, cart-details and
          // checkout repositories, next to a fresh cart repository and cart-details repository
          // built for this view model.
          return (T) fragmentCImpl.injectCartViewModel(app.cart.ui.CartViewModelFactory.provideCartViewModel(appImpl.authLocalSourceProvider.get(), appImpl.cartRepositoryImpl(), appImpl.wishlistRepositoryImpl(), appImpl.cartDetailsRepositoryImpl(), appImpl.cartUseCaseProvider.get(), appImpl.analyticsManagerProvider.get(), appImpl.resourceManagerProvider.get(), appImpl.authRepositoryProvider.get()));

          case 5: // com.zaldedex.mydeal.features.category.listing.CategoryListingViewModel
          // Eight arguments, including the cached listing use case (58) and search use case (60)
          // and a fresh wishlist repository.
          return (T) fragmentCImpl.injectCategoryListingViewModel(com.zaldedex.mydeal.features.category.listing.CategoryListingViewModel_Factory.newInstance(appImpl.productListingUseCaseProvider.get(), appImpl.wishlistRepositoryImpl(), appImpl.salesForceRepositoryImpl(), appImpl.authRepositoryProvider.get(), appImpl.preferencesHelperProvider.get(), appImpl.analyticsManagerProvider.get(), appImpl.resourceManagerProvider.get(), appImpl.searchUseCaseProvider.get()));

          case 6: // com.zaldedex.mydeal.features.category.shopby.ShopByCategoryViewModel
          // Takes a fresh category repository, the local settings (63) and the feature flags.
          return (T) fragmentCImpl.injectShopByCategoryViewModel(com.zaldedex.mydeal.features.category.shopby.ShopByCategoryViewModel_Factory.newInstance(appImpl.categoryRepository(), appImpl.analyticsManagerProvider.get(), appImpl.resourceManagerProvider.get(), appImpl.authRepositoryProvider.get(), appImpl.localSettingsProvider.get(), appImpl.featureFlagsProvider.get()));

          case 7: // com.zaldedex.mydeal.features.confirm_order.ConfirmOrderViewModel
          // Several repositories are built twice for this one view model. customerRepository(),
          // paymentRepositoryImpl() and cartItemsRepository() are each called directly here and
          // again inside checkoutRepositoryImpl(). The view model thus holds 2 CustomerRepository,
          // 2 PaymentRepositoryImpl and 2 CartItemsRepository objects. The cached app.repository2.PaymentRepository
          // and app.repository2.GooglePayRepository hold further payment repositories of their own. This is one of
          // the two view models here given the view-model dispatcher instead of the data
          // dispatcher.
          return (T) fragmentCImpl.injectConfirmOrderViewModel(confirmorder.ConfirmOrderViewModelFactory.create(dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory.provideContext(appImpl.applicationContextModule), appImpl.checkoutRepositoryImpl(), appImpl.customerRepository(), appImpl.paymentRepositoryImpl(), appImpl.cartItemsRepository(), appImpl.confirmOrderRepositoryImpl(), appImpl.ordersRepositoryImpl(), appImpl.authRepositoryProvider.get(), appImpl.cartRepositoryImpl(), appImpl.paymentUseCaseProvider.get(), appImpl.orderPaymentUseCaseProvider.get(), appImpl.analyticsManagerProvider.get(), appImpl.resourceManagerProvider.get(), appImpl.productRepositoryImpl(), appImpl.featureFlagsProvider.get(), app.dispatch.MainDispatcherProvider.provideMainDispatcher(appImpl.dispatcherModule)));

          case 8: // com.zaldedex.mydeal.features.edr.EDRViewModel
          // Takes the analytics manager, a fresh EDR details repository and the resource manager.
          return (T) fragmentCImpl.injectEDRViewModel(com.zaldedex.mydeal.features.edr.EDRViewModel_Factory.newInstance(appImpl.analyticsManagerProvider.get(), appImpl.edrDetailsRepositoryImpl(), appImpl.resourceManagerProvider.get()));

          case 9: // com.zaldedex.mydeal.features.home.HomeViewModel
          // Thirteen arguments, one of them the scheduler provider passed to the factory;
          // injectHomeViewModel then sets the same cached scheduler as its dispatcher.
          return (T) fragmentCImpl.injectHomeViewModel(home.HomeViewModelFactory.create(appImpl.homeRepositoryImpl(), appImpl.salesForceRepositoryImpl(), appImpl.wishlistRepositoryImpl(), appImpl.authRepositoryProvider.get(), appImpl.preferencesRepository(), appImpl.productRepositoryImpl(), appImpl.edrDetailsRepositoryImpl(), appImpl.analyticsManagerProvider.get(), appImpl.resourceManagerProvider.get(), appImpl.searchUseCaseProvider.get(), appImpl.preferencesHelperProvider.get(), appImpl.remoteConfigRepositoryImpl(), appImpl.schedulerProviderProvider.get()));

          case 10: // com.zaldedex.mydeal.features.inbox.InboxViewModel
          // Takes fresh notification and deeplink repositories.
          return (T) fragmentCImpl.injectInboxViewModel(com.zaldedex.mydeal.features.inbox.InboxViewModel_Factory.newInstance(appImpl.authRepositoryProvider.get(), appImpl.notificationMessagesRepositoryImpl(), appImpl.deeplinkRepositoryImpl(), appImpl.analyticsManagerProvider.get(), appImpl.resourceManagerProvider.get()));

          case 11: // com.zaldedex.mydeal.features.lightbox.LightboxViewModel
          // Takes a fresh review repository and the cached reviews client name from case 70.
          return (T) fragmentCImpl.injectLightboxViewModel(com.zaldedex.mydeal.features.lightbox.LightboxViewModel_Factory.newInstance(appImpl.reviewRepositoryImpl(), appImpl.reviewsClientNameProvider.get(), appImpl.resourceManagerProvider.get(), appImpl.analyticsManagerProvider.get()));

          case 12: // com.zaldedex.mydeal.features.order_status.OrderStatusViewModel
          // Nine arguments, seven of them fresh repositories, including orders, payment, cart,
          // cart details, wishlist and a new PreferencesRepository.
          return (T) fragmentCImpl.injectOrderStatusViewModel(app.checkout.args.OrderStatusViewModelFactory.newInstance(appImpl.ordersRepositoryImpl(), appImpl.paymentRepositoryImpl(), appImpl.cartRepositoryImpl(), appImpl.cartDetailsRepositoryImpl(), appImpl.authRepositoryProvider.get(), appImpl.wishlistRepositoryImpl(), appImpl.preferencesRepository(), appImpl.analyticsManagerProvider.get(), appImpl.resourceManagerProvider.get()));

          case 13: // com.zaldedex.mydeal.features.payment_method.PaymentMethodViewModel
          // checkoutRepositoryImpl() builds a second PaymentRepositoryImpl and a second
          // CartItemsRepository besides the ones passed directly. The cached app.repository2.PaymentRepository holds
          // a third payment repository.
          return (T) fragmentCImpl.injectPaymentMethodViewModel(com.zaldedex.mydeal.features.payment_method.PaymentMethodViewModel_Factory.newInstance(appImpl.paymentRepositoryImpl(), appImpl.authRepositoryProvider.get(), appImpl.checkoutRepositoryImpl(), appImpl.wishlistRepositoryImpl(), appImpl.cartItemsRepository(), appImpl.confirmOrderRepositoryImpl(), appImpl.cartDetailsRepositoryImpl(), appImpl.paymentUseCaseProvider.get(), appImpl.sessionStoreProvider.get(), appImpl.analyticsManagerProvider.get(), appImpl.resourceManagerProvider.get()));

          case 14: // com.zaldedex.mydeal.features.productdetails.ProductDetailsViewModel
          // The view model gets two ProductRemoteSourceImpl objects: one inside
          // productRepositoryImpl() and one inside dealRepositoryImpl(). The cached app.repository2.ProductDetailsRepository
          // holds a third DealRepositoryImpl, built once for the whole app. CartRepositoryImpl and
          // DealRepositoryImpl each receive a new PreferencesRepository as well.
          return (T) fragmentCImpl.injectProductDetailsViewModel(app.product.ProductDetailsViewModel_Factory.newInstance(appImpl.productRepositoryImpl(), appImpl.dealRepositoryImpl(), appImpl.dealUseCaseProvider.get(), appImpl.cartRepositoryImpl(), appImpl.checkoutRepositoryImpl(), appImpl.salesForceRepositoryImpl(), appImpl.authRepositoryProvider.get(), appImpl.sessionStoreProvider.get(), appImpl.wishlistRepositoryImpl(), appImpl.cartDetailsRepositoryImpl(), appImpl.reviewRepositoryImpl(), appImpl.preferencesRepository(), appImpl.analyticsManagerProvider.get(), appImpl.resourceManagerProvider.get(), appImpl.featureFlagsProvider.get(), appImpl.reviewsClientNameProvider.get(), app.dispatch.MainDispatcherProvider.provideMainDispatcher(appImpl.dispatcherModule)));

          case 15: // com.zaldedex.mydeal.features.productdetails.notify.NotifyMeViewModel
          // Only the auth repository goes into the constructor.
          return (T) fragmentCImpl.injectNotifyMeViewModel(com.zaldedex.mydeal.features.productdetails.notify.NotifyMeViewModel_Factory.newInstance(appImpl.authRepositoryProvider.get()));

          case 16: // com.zaldedex.mydeal.features.productreviews.ProductReviewsViewModel
          // Takes a fresh review repository, the client name and the feature flags.
          return (T) fragmentCImpl.injectProductReviewsViewModel(com.zaldedex.mydeal.features.productreviews.ProductReviewsViewModel_Factory.newInstance(appImpl.reviewRepositoryImpl(), appImpl.resourceManagerProvider.get(), appImpl.reviewsClientNameProvider.get(), appImpl.featureFlagsProvider.get(), appImpl.analyticsManagerProvider.get()));

          case 17: // com.zaldedex.mydeal.features.room.shopby.SoltaVelViewModel
          // Takes a fresh category repository.
          return (T) fragmentCImpl.injectSoltaVelViewModel(com.zaldedex.mydeal.features.room.shopby.SoltaVelViewModel_Factory.newInstance(appImpl.categoryRepository(), appImpl.analyticsManagerProvider.get(), appImpl.resourceManagerProvider.get()));

          case 18: // com.zaldedex.mydeal.features.sale.SaleViewModel
          // Takes a fresh sale repository and a fresh wishlist repository.
          return (T) fragmentCImpl.injectSaleViewModel(sale.SaleViewModelFactory.create(appImpl.saleRepositoryImpl(), appImpl.wishlistRepositoryImpl(), appImpl.authRepositoryProvider.get(), appImpl.analyticsManagerProvider.get(), appImpl.resourceManagerProvider.get()));

          case 19: // com.zaldedex.mydeal.features.search.SearchViewModel
          // Takes a fresh category repository and a fresh remote config repository.
          return (T) fragmentCImpl.injectSearchViewModel(com.zaldedex.mydeal.features.search.SearchViewModel_Factory.newInstance(appImpl.analyticsManagerProvider.get(), appImpl.resourceManagerProvider.get(), appImpl.categoryRepository(), appImpl.preferencesHelperProvider.get(), appImpl.remoteConfigRepositoryImpl()));

          case 20: // com.zaldedex.mydeal.features.search.sub.SearchViewModel
          // Takes a fresh search repository and the cached search use case, which holds a
          // different search repository.
          return (T) fragmentCImpl.injectSubSearchViewModel(com.zaldedex.mydeal.features.search.sub.SearchViewModel_Factory.newInstance(appImpl.authRepositoryProvider.get(), appImpl.searchRepositoryImpl(), appImpl.preferencesHelperProvider.get(), appImpl.analyticsManagerProvider.get(), appImpl.resourceManagerProvider.get(), appImpl.searchUseCaseProvider.get()));

          case 21: // com.zaldedex.mydeal.features.seller.SellerProfileViewModel
          // Takes the cached seller use case (73) and a fresh wishlist repository.
          return (T) fragmentCImpl.injectSellerProfileViewModel(com.zaldedex.mydeal.features.seller.SellerProfileViewModel_Factory.newInstance(appImpl.productRepositoryImpl(), appImpl.sellerUseCaseProvider.get(), appImpl.wishlistRepositoryImpl(), appImpl.authRepositoryProvider.get(), appImpl.analyticsManagerProvider.get(), appImpl.resourceManagerProvider.get()));

          case 22: // com.zaldedex.mydeal.features.shipping_address.ConfirmOrderAddressViewModel
          // Nine arguments; customer and cart items repositories are passed directly and built
          // again inside checkoutRepositoryImpl().
          return (T) fragmentCImpl.injectConfirmOrderAddressViewModel(app.checkout.address.ConfirmOrderAddressViewModelFactory.newInstance(appImpl.customerRepository(), appImpl.cartRepositoryImpl(), appImpl.cartDetailsRepositoryImpl(), appImpl.cartItemsRepository(), appImpl.analyticsManagerProvider.get(), appImpl.checkoutRepositoryImpl(), appImpl.wishlistRepositoryImpl(), appImpl.addressLookupUseCase(), appImpl.resourceManagerProvider.get()));

          case 23: // com.zaldedex.mydeal.account.trackorder.TrackOrderViewModel
          // Takes a fresh track order repository.
          return (T) fragmentCImpl.injectTrackOrderViewModel(app.trackorder.TrackOrderViewModelFactory.newInstance(appImpl.authRepositoryProvider.get(), appImpl.trackOrderRepositoryImpl(), appImpl.analyticsManagerProvider.get(), appImpl.resourceManagerProvider.get()));

          case 24: // com.zaldedex.mydeal.features.wishlist.WishListViewModel
          // Takes the session store view, fresh wishlist, cart and product repositories, the local
          // settings and the feature flags.
          return (T) fragmentCImpl.injectWishListViewModel(com.zaldedex.mydeal.features.wishlist.WishListViewModel_Factory.newInstance(appImpl.authLocalSourceProvider.get(), appImpl.wishlistRepositoryImpl(), appImpl.analyticsManagerProvider.get(), appImpl.resourceManagerProvider.get(), appImpl.cartRepositoryImpl(), appImpl.productRepositoryImpl(), appImpl.authRepositoryProvider.get(), appImpl.localSettingsProvider.get(), appImpl.featureFlagsProvider.get()));

          default: throw new AssertionError(id);
        }
      }
    }
  }

  /**
   * Needs the Activity before build().
   */
  private static final class ActivityCBuilder implements dagger.hilt.android.internal.builders.ActivityComponentBuilder {
    private final AppImpl appImpl;

    private final ActivityRetainedCImpl retainedCImpl;

    private Activity activity;

    private ActivityCBuilder(AppImpl appImpl, ActivityRetainedCImpl activityRetainedCImpl) {
      this.appImpl = appImpl;
      this.retainedCImpl = activityRetainedCImpl;
    }

    @Override
    public ActivityCBuilder activity(Activity activity) {
      // checkNotNull rejects a null activity with NullPointerException.
      this.activity = dagger.internal.Preconditions.checkNotNull(activity);
      return this;
    }

    @Override
    public di.ActivityComponent build() {
      // checkBuilderRequirement throws IllegalStateException when activity() was never called.
      dagger.internal.Preconditions.checkBuilderRequirement(activity, Activity.class);
      return new ActivityCImpl(appImpl, retainedCImpl, activity);
    }
  }

  /**
   * Needs a SavedStateHandleHolder before build().
   */
  private static final class ActivityRetainedCBuilder implements dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder {
    private final AppImpl appImpl;

    private dagger.hilt.android.internal.managers.SavedStateHandleHolder savedStateHandleHolder;

    private ActivityRetainedCBuilder(AppImpl appImpl) {
      this.appImpl = appImpl;
    }

    @Override
    public ActivityRetainedCBuilder savedStateHandleHolder(dagger.hilt.android.internal.managers.SavedStateHandleHolder holder) {
      // checkNotNull rejects a null holder with NullPointerException.
      this.savedStateHandleHolder = dagger.internal.Preconditions.checkNotNull(holder);
      return this;
    }

    @Override
    public di.ActivityRetainedComponent build() {
      // checkBuilderRequirement throws IllegalStateException when the holder was never set.
      dagger.internal.Preconditions.checkBuilderRequirement(savedStateHandleHolder, dagger.hilt.android.internal.managers.SavedStateHandleHolder.class);
      return new ActivityRetainedCImpl(appImpl, savedStateHandleHolder);
    }
  }
}
