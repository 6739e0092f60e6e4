/*
 * Provides the environment settings by having the given module build them from the shared
 * preferences, and throws if the module returns null.
 */
package core;

import android.content.SharedPreferences;

import app.ui.extensions.EnvironmentSettings;
import app.ui.extensions.EnvironmentSettingsFactory;

import dagger.internal.Preconditions;

public final class ProvideAppEnvironmentFactory {
  public static EnvironmentSettings provide(EnvironmentSettingsFactory module, SharedPreferences sharedPreferences) {
    return Preconditions.checkNotNullFromProvides(module.createEnvironmentSettings(sharedPreferences));
  }
}
