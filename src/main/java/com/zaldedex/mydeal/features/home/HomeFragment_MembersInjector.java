/*
 * Static setters that write each dependency straight into a HomeFragment field;
 * injectAppEnvironment fills the field named basePreferencesHelper, so method names and field
 * names do not always match.
 */
package com.zaldedex.mydeal.features.home;

import app.edr2.EdrDelegate;
import app.ui.extensions.EnvironmentSettings;
import featureflags.FeatureAuthority;

/**
 * Sets the injected fields of HomeFragment; the fragment component calls these.
 */
public final class HomeFragment_MembersInjector {
  public static void injectAppEnvironment(HomeFragment instance, EnvironmentSettings value) {
    instance.basePreferencesHelper = value;
  }

  public static void injectEdrDelegateFactory(HomeFragment instance, EdrDelegate value) {
    instance.edrDelegateFactory = value;
  }

  public static void injectFeatureFlags(HomeFragment instance, FeatureAuthority value) {
    instance.featureAuthority = value;
  }
}
