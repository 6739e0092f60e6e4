package app.di2;

import android.content.Context;

import app.analytics3.AnalyticsTracker;

import pg.c_2;
import pg.e_2;

public final class AnalyticsServiceFactory implements c_2<AnalyticsTracker> {
  public static AnalyticsTracker provide(StorageModule storageModule, Context context) {
    // Returns the AnalyticsTracker that provideKeyValueStore creates from the Context.
    return e_2.e(storageModule.provideKeyValueStore(context));
  }
}
