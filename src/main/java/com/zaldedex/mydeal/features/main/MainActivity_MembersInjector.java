/*
 * Writes the EnvironmentSettings value straight into MainActivity's basePreferencesHelper field,
 * which must therefore be visible within this package.
 */
package com.zaldedex.mydeal.features.main;

import app.ui.extensions.EnvironmentSettings;

public final class MainActivity_MembersInjector {
  public static void injectDependency(MainActivity instance,
      EnvironmentSettings basePreferencesHelper) {
    instance.basePreferencesHelper = basePreferencesHelper;
  }
}
