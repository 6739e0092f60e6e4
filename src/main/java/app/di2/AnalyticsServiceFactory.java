/*
 * Returns the AnalyticsTracker that StorageModule.provideKeyValueStore builds from the context,
 * and throws NullPointerException if the module returns null.
 */
package app.di2;

import android.content.Context;

import app.analytics3.AnalyticsTracker;

import dagger.internal.Preconditions;

public final class AnalyticsServiceFactory {
  public static AnalyticsTracker provide(StorageModule storageModule, Context context) {
    return Preconditions.checkNotNullFromProvides(storageModule.provideKeyValueStore(context));
  }
}
