package app.di2;

import app.ui.extensions.EnvironmentSettings;

import pg.c_2;
import pg.e_2;

public final class BazaarApiKeyFactory implements c_2<String> {
  public static String provide(BazaarModule bazaarModule, EnvironmentSettings environmentSettings) {
    // Returns the String from getEnvironmentPrefix for the given EnvironmentSettings.
    return e_2.e(bazaarModule.getEnvironmentPrefix(environmentSettings));
  }
}
