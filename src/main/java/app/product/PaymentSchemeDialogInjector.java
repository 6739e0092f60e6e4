package app.product;

import com.zaldedex.mydeal.features.productdetails.PaymentSchemeDialog;

/**
 * Injects the members of a {@link PaymentSchemeDialog}.
 */
public interface PaymentSchemeDialogInjector {
  /**
   * Sets the injected members on the given payment dialog.
   */
  void inject(PaymentSchemeDialog paymentSchemeDialog);
}
