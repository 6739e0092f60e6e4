/*
 * Supplies the AppDatabase by delegating to AppDatabase.Companion.getDatabase with the given
 * context.
 */
package storage;

import android.content.Context;

import com.zaldedex.module.local.AppDatabase;

/**
 * The app's one Room database.
 */
public final class DatabaseModule {
  public AppDatabase provideAppDatabase(Context context) {
    return AppDatabase.Companion.getDatabase(context);
  }
}
