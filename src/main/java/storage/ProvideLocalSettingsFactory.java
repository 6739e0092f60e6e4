/*
 * Gets LocalSettings from PreferencesModule over the given shared preferences; Dagger's check
 * throws if the module returns null.
 */
package storage;

import android.content.SharedPreferences;

import dagger.internal.Preconditions;

import settings.LocalSettings;

public final class ProvideLocalSettingsFactory {
  public static LocalSettings provide(PreferencesModule module, SharedPreferences sharedPreferences) {
    return Preconditions.checkNotNullFromProvides(module.provideLocalSettings(sharedPreferences));
  }
}
