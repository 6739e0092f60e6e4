/*
 * Supplies app-wide objects: the application as its Context, a database-backed local data source,
 * the shared Remote Config and MoEngage inbox instances, a tracker built on a Context, and two use
 * cases over the auth repository. Each method builds its result from its own arguments alone.
 */
package app.di2;

import android.app.Application;
import android.content.Context;

import analytics.SolrarenTracker;

import app.analytics3.AnalyticsTracker;
import app.edr.repository.EdrRepository;
import app.local.repository.DatabaseLocalSourceImpl;
import app.user.UserDetailsRepository;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.moengage.inbox.core.MoEInboxHelper;
import com.zaldedex.module.local.AppDatabase;
import com.zaldedex.mydeal.account.security.usecase.SecurityUseCase;
import com.zaldedex.mydeal.domain.usecase.features.edr.EdrUseCase;

import com.zaldedex.module.data.features.auth.AuthRepository;

import localdata.LocalDataSource;

/**
 * App-wide bindings behind the app.di2 storage factories: the application context, the local
 * cache, the remote config and inbox SDK entry points, and two use cases over the auth repository.
 */
public final class StorageModule {
  /**
   * The Application itself is returned, so this Context lives as long as the process rather than
   * any screen.
   */
  public Context provideContext(Application application) {
    return application;
  }

  public LocalDataSource provideLocalDataSource(AppDatabase appDatabase) {
    return new DatabaseLocalSourceImpl(appDatabase);
  }

  /**
   * getInstance returns the SDK's shared instance, so every caller sees the same config values.
   */
  public FirebaseRemoteConfig provideRemoteConfig() {
    return FirebaseRemoteConfig.getInstance();
  }

  public MoEInboxHelper provideMoEngageInbox() {
    return MoEInboxHelper.getInstance();
  }

  public AnalyticsTracker provideKeyValueStore(Context context) {
    return new SolrarenTracker(context);
  }

  public EdrRepository provideEdrUseCase(AuthRepository authRepository) {
    return new EdrUseCase(authRepository);
  }

  public UserDetailsRepository provideSecurityUseCase(AuthRepository authRepository) {
    return new SecurityUseCase(authRepository);
  }
}
