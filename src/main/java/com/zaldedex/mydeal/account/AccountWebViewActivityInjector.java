package com.zaldedex.mydeal.account;

/**
 * AccountWebViewActivityBase.inject casts the result of generatedComponent() to this type before calling it.
 */
public interface AccountWebViewActivityInjector {
  void injectAccountWebViewActivity(AccountWebViewActivity accountWebViewActivty);
}
