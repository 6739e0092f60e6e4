/*
 * Takes only the AnalyticsModule and null-checks its result, so a null SchedulerProvider fails
 * here with NullPointerException.
 */
package app.di2;

import app.rx.schedulers2.SchedulerProvider;

import dagger.internal.Preconditions;

public final class PreferencesStoreFactory {
  public static SchedulerProvider provide(AnalyticsModule analyticsModule) {
    // Returns the SchedulerProvider that AnalyticsModule.getAnalyticsConfig gives back.
    return Preconditions.checkNotNullFromProvides(analyticsModule.getAnalyticsConfig());
  }
}
