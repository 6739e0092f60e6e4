/*
 * Gets the app's SharedPreferences from PreferencesModule for the context, and Dagger's check
 * throws if null comes back.
 */
package storage;

import android.content.Context;
import android.content.SharedPreferences;

import dagger.internal.Preconditions;

public final class ProvideSharedPreferencesFactory {
  public static SharedPreferences provide(PreferencesModule module, Context context) {
    return Preconditions.checkNotNullFromProvides(module.provideSharedPreferences(context));
  }
}
