/*
 * Fills the application's injected fields. It holds one provider per field, and when injectMembers
 * runs it pulls a value from each provider and writes it through a static setter. The static
 * setters take a ready value, so they can also be used without building this class.
 */
package di;

import analytics.appsflyer.AnalyticsTracker;
import analytics.bazaarvoice.PixelTracker;
import com.bazaarvoice.bvandroidsdk.BVConfig;
import com.bazaarvoice.bvandroidsdk.BVLogLevel;
import com.bazaarvoice.bvandroidsdk.BazaarEnvironment;
import com.zaldedex.module.data.features.PreferencesRepository;
import com.zaldedex.mydeal.MyDealApplication;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Sets the @Inject fields of MyDealApplication; DaggerAppComponent calls the static methods.
 */
public final class MyDealApplicationInjector implements MembersInjector<MyDealApplication> {
  /**
   * Providers are kept rather than values, so nothing is obtained until injectMembers runs, and
   * each run asks every provider again.
   */
  private final Provider<PreferencesRepository> preferencesRepositoryProvider;

  private final Provider<BazaarEnvironment> bazaarEnvironmentProvider;

  private final Provider<BVConfig> bvConfigProvider;

  private final Provider<BVLogLevel> bvLogLevelProvider;

  private final Provider<AnalyticsTracker> attributionTrackerProvider;

  private final Provider<PixelTracker> reviewsTrackerProvider;

  public MyDealApplicationInjector(Provider<PreferencesRepository> preferencesRepositoryProvider,
      Provider<BazaarEnvironment> bazaarEnvironmentProvider, Provider<BVConfig> bvConfigProvider,
      Provider<BVLogLevel> bvLogLevelProvider, Provider<AnalyticsTracker> attributionTrackerProvider,
      Provider<PixelTracker> reviewsTrackerProvider) {
    this.preferencesRepositoryProvider = preferencesRepositoryProvider;
    this.bazaarEnvironmentProvider = bazaarEnvironmentProvider;
    this.bvConfigProvider = bvConfigProvider;
    this.bvLogLevelProvider = bvLogLevelProvider;
    this.attributionTrackerProvider = attributionTrackerProvider;
    this.reviewsTrackerProvider = reviewsTrackerProvider;
  }

  /**
   * Sets the six fields in a fixed order, one provider at a time. A provider that throws stops
   * injection partway, leaving the earlier fields set and the later ones unset.
   */
  @Override
  public void injectMembers(MyDealApplication instance) {
    injectPreferencesRepository(instance, preferencesRepositoryProvider.get());
    injectBazaarEnvironment(instance, bazaarEnvironmentProvider.get());
    injectBvConfig(instance, bvConfigProvider.get());
    injectBvLogLevel(instance, bvLogLevelProvider.get());
    injectAttributionTracker(instance, attributionTrackerProvider.get());
    injectReviewsTracker(instance, reviewsTrackerProvider.get());
  }

  public static void injectPreferencesRepository(MyDealApplication instance, PreferencesRepository preferencesRepository) {
    instance.preferencesRepository = preferencesRepository;
  }

  public static void injectBazaarEnvironment(MyDealApplication instance, BazaarEnvironment bazaarEnvironment) {
    instance.bazaarEnvironment = bazaarEnvironment;
  }

  public static void injectBvConfig(MyDealApplication instance, BVConfig bvConfig) {
    instance.bvConfig = bvConfig;
  }

  public static void injectBvLogLevel(MyDealApplication instance, BVLogLevel bvLogLevel) {
    instance.bvLogLevel = bvLogLevel;
  }

  /**
   * The field names differ from the setter names: the attribution tracker is stored in
   * appsFlyerRepository, and below, the reviews tracker goes into bvPixelRepository.
   */
  public static void injectAttributionTracker(MyDealApplication instance, AnalyticsTracker attributionTracker) {
    instance.appsFlyerRepository = attributionTracker;
  }

  public static void injectReviewsTracker(MyDealApplication instance, PixelTracker reviewsTracker) {
    instance.bvPixelRepository = reviewsTracker;
  }
}
