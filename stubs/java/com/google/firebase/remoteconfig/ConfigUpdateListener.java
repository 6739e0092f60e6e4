// Stand-in for Firebase Remote Config (firebase-config is not served): the members the app calls,
// serving the defaults the app sets.
package com.google.firebase.remoteconfig;

public interface ConfigUpdateListener {
    void onUpdate(ConfigUpdate configUpdate);

    void onError(FirebaseRemoteConfigException error);
}
