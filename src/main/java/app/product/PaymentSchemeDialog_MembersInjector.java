/*
 * Writes the given EnvironmentSettings into the dialog's basePreferencesHelper field, storing null
 * unchecked.
 */
package app.product;

import com.zaldedex.mydeal.features.productdetails.PaymentSchemeDialog;

import app.ui.extensions.EnvironmentSettings;

public final class PaymentSchemeDialog_MembersInjector {
  public static void injectField(PaymentSchemeDialog instance,
      EnvironmentSettings basePreferencesHelper) {
    instance.basePreferencesHelper = basePreferencesHelper;
  }
}
