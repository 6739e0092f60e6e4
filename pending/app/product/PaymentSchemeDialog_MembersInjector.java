package app.product;

import com.zaldedex.mydeal.features.productdetails.PaymentSchemeDialog;

import app.ui.extensions.EnvironmentSettings;

import dg.b_2;

public final class PaymentSchemeDialog_MembersInjector implements b_2<PaymentSchemeDialog> {
  /**
   * Writes the field directly; it must stay public for this cross-package write.
   */
  public static void injectField(PaymentSchemeDialog instance,
      EnvironmentSettings basePreferencesHelper) {
    instance.basePreferencesHelper = basePreferencesHelper;
  }
}
