package com.zaldedex.mydeal.features.cart.webview;

public interface CartWebViewActivityInjector {
  /**
   * Implemented by the generated component, which Hilt_CartWebViewActivity casts to this type.
   */
  void inject(CartWebViewActivity cartWebViewActivity);
}
