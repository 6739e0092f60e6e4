package app.di2;

import app.rx.schedulers2.RxSchedulers;
import app.rx.schedulers2.SchedulerProvider;

/**
 * Binds the Rx schedulers the app's view models and screens observe on.
 */
public final class AnalyticsModule {
  public SchedulerProvider getAnalyticsConfig() {
    return RxSchedulers.Companion.getInstance();
  }
}
