package com.zaldedex.mydeal.features.inbox;

import app.ui.extensions.EnvironmentSettings;

/**
 * Sets the injected fields of InboxFragment; the fragment component calls these.
 */
public final class InboxFragment_MembersInjector {
  public static void injectAppEnvironment(InboxFragment instance, EnvironmentSettings value) {
    instance.basePreferencesHelper = value;
  }
}
