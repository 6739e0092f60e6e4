/*
 * Supplies a new preferences object on each get(), built from the provider's current Context, so
 * this factory caches nothing; the constructor is private, so factories come only from create().
 */
package app.raltetia.util;

import android.content.Context;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class PreferenceUtilModule_ProvidePreferencesFactory implements Factory<RoktPreferences> {
  private final Provider<Context> contextProvider;

  private PreferenceUtilModule_ProvidePreferencesFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  public static PreferenceUtilModule_ProvidePreferencesFactory create(Provider<Context> contextProvider) {
    return new PreferenceUtilModule_ProvidePreferencesFactory(contextProvider);
  }

  @Override
  public RoktPreferences get() {
    return new RoktPreferences(contextProvider.get());
  }
}
