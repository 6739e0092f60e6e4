package com.zaldedex.mydeal.account.mypurchases.appnative;

public interface MyPurchasesReviewWebViewActivityInjector {
  /**
   * Implemented by the generated component, which Hilt_MyPurchasesReviewWebViewActivity casts to this type.
   */
  void inject(MyPurchasesReviewWebViewActivity myPurchasesReviewWebViewActivity);
}
