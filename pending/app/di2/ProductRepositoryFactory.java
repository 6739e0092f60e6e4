package app.di2;

import analytics.appsflyer.AppsFlyerTracker;
import analytics.bazaarvoice.PixelTracker;
import analytics2.ForterTracker;

import app.analytics.FirebaseAnalyticsTracker;
import app.analytics.dispatch.AnalyticsListener;
import app.analytics2.MoEngageTracker;

import dagger.internal.Preconditions;

public final class ProductRepositoryFactory {
  public static AnalyticsListener provide(RepositoryModule repositoryModule, MoEngageTracker moEngageTracker, FirebaseAnalyticsTracker firebaseAnalyticsTracker, ForterTracker forterTracker, AppsFlyerTracker appsFlyerTracker, PixelTracker pixelTracker) {
    // Passes five trackers to createEventTracker in the order MoEngage, Firebase, Forter,
    // AppsFlyer, pixel, and returns the resulting AnalyticsListener.
    return Preconditions.checkNotNullFromProvides(repositoryModule.createEventTracker(moEngageTracker, firebaseAnalyticsTracker, forterTracker, appsFlyerTracker, pixelTracker));
  }
}
