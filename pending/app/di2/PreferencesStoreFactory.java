package app.di2;

import app.rx.schedulers2.SchedulerProvider2;

import pg.c_2;
import pg.e_2;

public final class PreferencesStoreFactory implements c_2<SchedulerProvider2> {
  public static SchedulerProvider2 provide(AnalyticsModule analyticsModule) {
    // Returns the SchedulerProvider2 that AnalyticsModule.getAnalyticsConfig gives back.
    return e_2.e(analyticsModule.getAnalyticsConfig());
  }
}
