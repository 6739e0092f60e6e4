package com.zaldedex.mydeal.features.productdetails.webview;

import com.zaldedex.module.data.features.auth.AuthRepository;

public final class ProductDetailsWebviewViewModel_Factory {
  /**
   * Arguments pass straight to the constructor in its order.
   */
  public static ProductDetailsWebviewViewModel newInstance(AuthRepository authRepository) {
    return new ProductDetailsWebviewViewModel(authRepository);
  }
}
