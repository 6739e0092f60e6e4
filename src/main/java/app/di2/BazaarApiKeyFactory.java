/*
 * Returns the String that BazaarModule.getEnvironmentPrefix derives from the environment settings;
 * a null result throws NullPointerException.
 */
package app.di2;

import app.ui.extensions.EnvironmentSettings;

import dagger.internal.Preconditions;

public final class BazaarApiKeyFactory {
  public static String provide(BazaarModule bazaarModule, EnvironmentSettings environmentSettings) {
    return Preconditions.checkNotNullFromProvides(bazaarModule.getEnvironmentPrefix(environmentSettings));
  }
}
