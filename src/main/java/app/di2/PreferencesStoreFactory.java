package app.di2;

import app.rx.schedulers2.SchedulerProvider2;

import dagger.internal.Preconditions;

public final class PreferencesStoreFactory {
  public static SchedulerProvider2 provide(AnalyticsModule analyticsModule) {
    // Returns the SchedulerProvider2 that AnalyticsModule.getAnalyticsConfig gives back.
    return Preconditions.checkNotNullFromProvides(analyticsModule.getAnalyticsConfig());
  }
}
