/*
 * Builds MyPurchasesWebviewViewModel from its four dependencies; the static method keeps no state
 * between calls.
 */
package com.zaldedex.mydeal.account.mypurchases;

import app.deeplink.DeeplinkParser;
import app.ui.extensions.EnvironmentSettings;
import com.zaldedex.module.data.features.auth.Auth0LoginClient;
import com.zaldedex.module.data.features.auth.AuthRepository;

/**
 * The class is final and offers only a static method, so it is never extended and needs no
 * instance.
 */
public final class MyPurchasesWebviewViewModel_Factory {
  /**
   * Arguments pass straight to the constructor in its order.
   */
  public static MyPurchasesWebviewViewModel newInstance(AuthRepository authRepository,
      DeeplinkParser deepLinkRepository, EnvironmentSettings basePreferencesHelper,
      Auth0LoginClient auth0LoginClient) {
    return new MyPurchasesWebviewViewModel(authRepository, deepLinkRepository, basePreferencesHelper, auth0LoginClient);
  }
}
