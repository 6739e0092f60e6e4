package com.zaldedex.mydeal.features.common;

/**
 * Injects the dependencies of MyDealWebViewActivity.
 */
public interface MyDealWebViewActivityInjector {

  /**
   * Called from Hilt_MyDealWebViewActivity.inject(), whose flag stops a second call from there.
   */
  void inject(MyDealWebViewActivity activity);
}
