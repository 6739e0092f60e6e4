package com.zaldedex.mydeal.features.main;

import app.ui.extensions.EnvironmentSettings;
import dagger.MembersInjector;

public final class MainActivity_MembersInjector implements MembersInjector<MainActivity> {
  /**
   * Assigns the dependency directly into the activity field, with no null check.
   */
  public static void injectDependency(MainActivity instance,
      EnvironmentSettings basePreferencesHelper) {
    instance.basePreferencesHelper = basePreferencesHelper;
  }
}
