/*
 * Declares the injection entry point that the fragment base class casts its component to.
 */
package app.checkout.address;

import com.zaldedex.mydeal.features.shipping_address.ConfirmOrderAddressFragment;

public interface ConfirmOrderAddressInjector {
  void injectConfirmOrderAddress(ConfirmOrderAddressFragment fragment);
}
