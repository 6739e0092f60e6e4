/*
 * Combines five trackers into one AnalyticsListener through RepositoryModule.createEventTracker:
 * four AnalyticsTracker types from different packages plus the PixelTracker, passed in parameter
 * order. A null listener from the module throws NullPointerException.
 */
package app.di2;

import analytics.bazaarvoice.PixelTracker;

import app.analytics.dispatch.AnalyticsListener;

import dagger.internal.Preconditions;

public final class ProductRepositoryFactory {
  public static AnalyticsListener provide(RepositoryModule repositoryModule, app.analytics2.AnalyticsTracker moEngageTracker, app.analytics.AnalyticsTracker firebaseAnalyticsTracker, analytics2.AnalyticsTracker forterTracker, analytics.appsflyer.AnalyticsTracker appsFlyerTracker, PixelTracker pixelTracker) {
    return Preconditions.checkNotNullFromProvides(repositoryModule.createEventTracker(moEngageTracker, firebaseAnalyticsTracker, forterTracker, appsFlyerTracker, pixelTracker));
  }
}
