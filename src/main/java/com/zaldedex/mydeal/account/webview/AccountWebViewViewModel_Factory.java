/*
 * Creates a new AccountWebViewViewModel from the given AuthRepository on every call, holding no
 * state.
 */
package com.zaldedex.mydeal.account.webview;

import com.zaldedex.module.data.features.auth.AuthRepository;

public final class AccountWebViewViewModel_Factory {
  public static AccountWebViewViewModel newInstance(AuthRepository authRepository) {
    return new AccountWebViewViewModel(authRepository);
  }
}
