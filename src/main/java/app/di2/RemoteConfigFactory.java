package app.di2;

import dagger.internal.Preconditions;

public final class RemoteConfigFactory {
  public static com.google.firebase.remoteconfig.FirebaseRemoteConfig provide(StorageModule storageModule) {
    // Returns the com.google.firebase.remoteconfig.FirebaseRemoteConfig from StorageModule.provideRemoteConfig; needs no other inputs.
    return Preconditions.checkNotNullFromProvides(storageModule.provideRemoteConfig());
  }
}
