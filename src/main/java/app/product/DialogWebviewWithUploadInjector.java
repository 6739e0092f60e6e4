package app.product;

import com.zaldedex.mydeal.features.productdetails.DialogWebviewWithUpload;

/**
 * Injects the members of a {@link DialogWebviewWithUpload}.
 */
public interface DialogWebviewWithUploadInjector {
  /**
   * Sets the injected members on the given dialog instance.
   */
  void inject(DialogWebviewWithUpload dialogWebviewWithUpload);
}
