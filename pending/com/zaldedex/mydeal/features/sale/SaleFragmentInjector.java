package com.zaldedex.mydeal.features.sale;

/**
 * The fragment component's entry for SaleFragment: sets the fragment's injected fields.
 */
public interface SaleFragmentInjector {
  void injectSaleFragment(SaleFragment saleFragment);
}
