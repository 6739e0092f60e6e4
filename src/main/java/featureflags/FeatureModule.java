package featureflags;

import android.content.Context;

import localconfig.LocalConfig;
import localconfig.LocalConfigPrefs;
import remoteconfig.RemoteConfigRepository;

/**
 * Builds the device switches (LocalConfig) and the FeatureAuthority over them and remote config.
 */
public final class FeatureModule {
  public LocalConfig provideDeviceInfo(Context context) {
    return new LocalConfigPrefs(context);
  }

  public FeatureAuthority provideFeatureFlags(LocalConfig localConfig,
      RemoteConfigRepository remoteConfigRepository) {
    return new FeatureAuthority(localConfig, remoteConfigRepository);
  }
}
