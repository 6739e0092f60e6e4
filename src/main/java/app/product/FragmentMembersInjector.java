/*
 * Writes the given EnvironmentSettings into a CookieWebViewDialog's basePreferencesHelper field
 * without checks.
 */
package app.product;

import app.ui.extensions.EnvironmentSettings;

public final class FragmentMembersInjector {
  public static void injectField(CookieWebViewDialog instance,
      EnvironmentSettings basePreferencesHelper) {
    instance.basePreferencesHelper = basePreferencesHelper;
  }
}
