package com.zaldedex.mydeal.features.cart.webview;

import com.zaldedex.module.data.features.auth.AuthRepository;

public final class CartWebviewViewModel_Factory {
  /**
   * Arguments pass straight to the constructor in its order.
   */
  public static CartWebviewViewModel newInstance(AuthRepository authRepository) {
    return new CartWebviewViewModel(authRepository);
  }
}
