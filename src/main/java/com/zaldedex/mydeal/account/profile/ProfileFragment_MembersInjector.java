package com.zaldedex.mydeal.account.profile;

import app.ui.extensions.EnvironmentSettings;

/**
 * Sets the injected fields of ProfileFragment; the fragment component calls these.
 */
public final class ProfileFragment_MembersInjector {
  public static void injectAppEnvironment(ProfileFragment instance, EnvironmentSettings value) {
    instance.basePreferencesHelper = value;
  }
}
