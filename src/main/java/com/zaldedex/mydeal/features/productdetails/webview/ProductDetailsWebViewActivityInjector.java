package com.zaldedex.mydeal.features.productdetails.webview;

public interface ProductDetailsWebViewActivityInjector {
  /**
   * Implemented by the generated component, which Hilt_ProductDetailsWebViewActivity casts to this type.
   */
  void inject(ProductDetailsWebViewActivity productDetailsWebViewActivity);
}
