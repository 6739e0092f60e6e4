package app.di2;

import com.google.firebase.remoteconfig.a_2;

import pg.c_2;
import pg.e_2;

public final class RemoteConfigFactory implements c_2<a_2> {
  public static a_2 provide(StorageModule storageModule) {
    // Returns the a_2 from StorageModule.provideRemoteConfig; needs no other inputs.
    return e_2.e(storageModule.provideRemoteConfig());
  }
}
