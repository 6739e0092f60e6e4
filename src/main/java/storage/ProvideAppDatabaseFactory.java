/*
 * Asks DatabaseModule for the AppDatabase, and Dagger's check throws a NullPointerException if it
 * returns null.
 */
package storage;

import android.content.Context;

import com.zaldedex.module.local.AppDatabase;

import dagger.internal.Preconditions;

public final class ProvideAppDatabaseFactory {
  public static AppDatabase provide(DatabaseModule module, Context context) {
    return Preconditions.checkNotNullFromProvides(module.provideAppDatabase(context));
  }
}
