/*
 * Assigns injected dependencies straight into SecurityActivity's fields, with one static setter
 * per field, so they can be filled in after the activity is constructed.
 */
package com.zaldedex.mydeal.account.security;

import app.rx.schedulers2.SchedulerProvider;
import app.ui.extensions.EnvironmentSettings;

public final class SecurityActivity_MembersInjector {
  public static void injectBasePreferencesHelper(SecurityActivity instance, EnvironmentSettings field) {
    instance.basePreferencesHelper = field;
  }
  
  public static void injectScheduler(SecurityActivity instance, SchedulerProvider field) {
    instance.scheduler = field;
  }
}
