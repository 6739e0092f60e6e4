/*
 * Writes the Auth0Client straight into PaymentMethodFragment's auth0LoginClient field, which must
 * be visible within this package.
 */
package com.zaldedex.mydeal.features.payment_method;

import auth.Auth0Client;

public final class PaymentMethodFragment_MembersInjector {
  public static void injectDependency(PaymentMethodFragment instance,
      Auth0Client auth0LoginClient) {
    instance.auth0LoginClient = auth0LoginClient;
  }
}
