/*
 * Assigns an EnvironmentSettings instance to the viewModelFactory field of an
 * AccountWebViewActivity, so the field must be reachable from this package.
 */
package com.zaldedex.mydeal.account;

import app.ui.extensions.EnvironmentSettings;

public final class AccountWebViewActivity_MembersInjector {
  public static void injectViewModelFactory(AccountWebViewActivity instance,
      EnvironmentSettings viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
