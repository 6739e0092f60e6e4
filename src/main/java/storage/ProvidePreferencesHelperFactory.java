/*
 * Gets a PreferencesHelper that PreferencesModule builds from the shared preferences and Gson. A
 * null result is rejected by Dagger's NullPointerException check.
 */
package storage;

import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.zaldedex.module.local.PreferencesHelper;

import dagger.internal.Preconditions;

public final class ProvidePreferencesHelperFactory {
  public static PreferencesHelper provide(PreferencesModule module, SharedPreferences sharedPreferences, Gson gson) {
    return Preconditions.checkNotNullFromProvides(module.providePreferencesHelper(sharedPreferences, gson));
  }
}
