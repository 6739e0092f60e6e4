package com.zaldedex.mydeal.account.webview;

public final class AccountWebViewViewModelKeyProvider {
  /**
   * The view-model key: the class name the view-model map is keyed by.
   */
  public static String provideKey() {
    return "com.zaldedex.mydeal.account.webview.AccountWebViewViewModel";
  }
}
