package com.zaldedex.mydeal.features.confirm_order;

public interface ConfirmOrderFragmentInjector {
  /**
   * Implemented by the generated component, which Hilt_ConfirmOrderFragment casts to this type.
   */
  void injectConfirmOrderFragment(ConfirmOrderFragment confirmOrderFragment);
}
