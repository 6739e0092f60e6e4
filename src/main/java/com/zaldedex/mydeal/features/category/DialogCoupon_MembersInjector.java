package com.zaldedex.mydeal.features.category;

import app.ui.extensions.EnvironmentSettings;

/**
 * Sets the injected fields of DialogCoupon; the fragment component calls these.
 */
public final class DialogCoupon_MembersInjector {
  public static void injectAppEnvironment(DialogCoupon instance, EnvironmentSettings value) {
    instance.basePreferencesHelper = value;
  }
}
