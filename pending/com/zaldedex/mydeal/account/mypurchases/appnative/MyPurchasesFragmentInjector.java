package com.zaldedex.mydeal.account.mypurchases.appnative;

/**
 * The fragment component's entry for MyPurchasesFragment: sets the fragment's injected fields.
 */
public interface MyPurchasesFragmentInjector {
  void injectMyPurchasesFragment(MyPurchasesFragment myPurchasesFragment);
}
