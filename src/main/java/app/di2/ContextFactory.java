/*
 * Returns the Context that StorageModule.provideContext derives from the Application, and throws
 * NullPointerException if it is null.
 */
package app.di2;

import android.app.Application;
import android.content.Context;

import dagger.internal.Preconditions;

public final class ContextFactory {
  public static Context provide(StorageModule storageModule, Application application) {
    return Preconditions.checkNotNullFromProvides(storageModule.provideContext(application));
  }
}
