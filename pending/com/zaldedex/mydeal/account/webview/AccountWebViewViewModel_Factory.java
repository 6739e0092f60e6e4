package com.zaldedex.mydeal.account.webview;

import auth.AuthRepository;

public final class AccountWebViewViewModel_Factory {
  public static AccountWebViewViewModel newInstance(AuthRepository authRepository) {
    return new AccountWebViewViewModel(authRepository);
  }
}
