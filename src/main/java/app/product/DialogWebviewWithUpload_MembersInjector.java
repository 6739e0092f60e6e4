/*
 * Writes the given EnvironmentSettings into the dialog's basePreferencesHelper field; nothing is
 * checked, so null is stored.
 */
package app.product;

import com.zaldedex.mydeal.features.productdetails.DialogWebviewWithUpload;

import app.ui.extensions.EnvironmentSettings;

public final class DialogWebviewWithUpload_MembersInjector {
  public static void injectField(DialogWebviewWithUpload instance,
      EnvironmentSettings basePreferencesHelper) {
    instance.basePreferencesHelper = basePreferencesHelper;
  }
}
