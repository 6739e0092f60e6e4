package app.di2;

import com.bazaarvoice.bvandroidsdk.BazaarEnvironment;

import app.ui.extensions.EnvironmentSettings;

import pg.c_2;
import pg.e_2;

public final class BazaarEnvironmentFactory implements c_2<BazaarEnvironment> {
  public static BazaarEnvironment provide(BazaarModule bazaarModule, EnvironmentSettings environmentSettings) {
    // Maps the app's EnvironmentSettings to a BazaarEnvironment through
    // BazaarModule.mapEnvironment.
    return e_2.e(bazaarModule.mapEnvironment(environmentSettings));
  }
}
