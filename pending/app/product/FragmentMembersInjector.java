package app.product;

import app.ui.extensions.EnvironmentSettings;

import dagger.MembersInjector;

public final class FragmentMembersInjector implements dagger.hilt.internal.GeneratedComponentManager<Object><CookieWebViewDialog> {
  /**
   * Writes the field directly, and a null argument is stored as is.
   */
  public static void injectField(CookieWebViewDialog instance,
      EnvironmentSettings basePreferencesHelper) {
    instance.basePreferencesHelper = basePreferencesHelper;
  }
}
