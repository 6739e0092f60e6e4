/*
 * Supplies the shared preferences and builds PreferencesHelper and LocalSettings over whatever
 * instance it is given.
 */
package storage;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.zaldedex.module.local.PreferencesHelper;

import settings.LocalSettings;

/**
 * The app's shared preferences and the helpers over them.
 */
public final class PreferencesModule {
  public SharedPreferences provideSharedPreferences(Context context) {
    // The file name is the package name plus "_preferences", the same file Android's
    // PreferenceManager uses for default preferences. It is opened private to the app.
    return context.getSharedPreferences(context.getPackageName() + "_preferences", Context.MODE_PRIVATE);
  }

  public PreferencesHelper providePreferencesHelper(SharedPreferences sharedPreferences, Gson gson) {
    return new PreferencesHelper(sharedPreferences, gson);
  }

  public LocalSettings provideLocalSettings(SharedPreferences sharedPreferences) {
    return new LocalSettings(sharedPreferences);
  }
}
