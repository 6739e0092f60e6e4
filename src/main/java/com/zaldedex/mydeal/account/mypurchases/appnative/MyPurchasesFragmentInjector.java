package com.zaldedex.mydeal.account.mypurchases.appnative;

/**
 * The fragment component implements this; Hilt_MyPurchasesFragment calls it once per instance.
 */
public interface MyPurchasesFragmentInjector {
  void injectMyPurchasesFragment(MyPurchasesFragment myPurchasesFragment);
}
