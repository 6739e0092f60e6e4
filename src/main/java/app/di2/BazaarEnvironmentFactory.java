/*
 * Maps the app's EnvironmentSettings to a Bazaarvoice BazaarEnvironment through
 * BazaarModule.mapEnvironment, and throws NullPointerException rather than return a null
 * environment.
 */
package app.di2;

import com.bazaarvoice.bvandroidsdk.BazaarEnvironment;

import app.ui.extensions.EnvironmentSettings;

import dagger.internal.Preconditions;

public final class BazaarEnvironmentFactory {
  public static BazaarEnvironment provide(BazaarModule bazaarModule, EnvironmentSettings environmentSettings) {
    return Preconditions.checkNotNullFromProvides(bazaarModule.mapEnvironment(environmentSettings));
  }
}
