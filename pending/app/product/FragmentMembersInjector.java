package app.product;

import app.ui.extensions.EnvironmentSettings;

import dg.b_2;

public final class FragmentMembersInjector implements b_2<CookieWebViewDialog> {
  /**
   * Writes the field directly, and a null argument is stored as is.
   */
  public static void injectField(CookieWebViewDialog instance,
      EnvironmentSettings basePreferencesHelper) {
    instance.basePreferencesHelper = basePreferencesHelper;
  }
}
