/*
 * Static provider that builds FeatureAuthority through FeatureModule from the given LocalConfig
 * and RemoteConfigRepository, throwing NullPointerException when the module returns null.
 */
package featureflags;

import dagger.internal.Preconditions;

import localconfig.LocalConfig;
import remoteconfig.RemoteConfigRepository;

public final class ProvideFeatureFlagsFactory {
  public static FeatureAuthority provide(FeatureModule featureModule, LocalConfig localConfig,
      RemoteConfigRepository remoteConfigRepository) {
    return Preconditions.checkNotNullFromProvides(
        featureModule.provideFeatureFlags(localConfig, remoteConfigRepository));
  }
}
