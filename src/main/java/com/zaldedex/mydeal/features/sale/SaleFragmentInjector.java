package com.zaldedex.mydeal.features.sale;

/**
 * What Hilt generates for an injected fragment: the fragment component implements it, and
 * Hilt_SaleFragment casts its component to it.
 */
public interface SaleFragmentInjector {
  void injectSaleFragment(SaleFragment saleFragment);
}
