/*
 * Static provider that gets the LocalConfig from FeatureModule and throws NullPointerException if
 * it is null.
 */
package featureflags;

import android.content.Context;

import dagger.internal.Preconditions;

import localconfig.LocalConfig;

public final class ProvideDeviceInfoFactory {
  public static LocalConfig provide(FeatureModule featureModule, Context context) {
    return Preconditions.checkNotNullFromProvides(featureModule.provideDeviceInfo(context));
  }
}
