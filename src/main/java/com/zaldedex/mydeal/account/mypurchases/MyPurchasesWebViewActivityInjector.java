package com.zaldedex.mydeal.account.mypurchases;

public interface MyPurchasesWebViewActivityInjector {
  /**
   * Implemented by the generated component, which Hilt_MyPurchasesWebViewActivity casts to this type.
   */
  void inject(MyPurchasesWebViewActivity myPurchasesWebViewActivity);
}
