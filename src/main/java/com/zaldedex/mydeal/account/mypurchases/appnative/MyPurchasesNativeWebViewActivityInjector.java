package com.zaldedex.mydeal.account.mypurchases.appnative;

public interface MyPurchasesNativeWebViewActivityInjector {
  /**
   * Implemented by the generated component, which Hilt_MyPurchasesNativeWebViewActivity casts to this type.
   */
  void inject(MyPurchasesNativeWebViewActivity myPurchasesNativeWebViewActivity);
}
