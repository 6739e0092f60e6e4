/*
 * Declares the single method the fragment component uses to fill a PaymentMethodFragment's
 * injected fields.
 */
package com.zaldedex.mydeal.features.payment_method;

public interface PaymentMethodFragmentInjector {
  void inject(PaymentMethodFragment paymentMethodFragment);
}
