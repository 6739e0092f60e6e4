package com.zaldedex.mydeal.features.category.shopby;

/**
 * The fragment component's entry for ShopByCategoryFragment: sets the fragment's injected fields.
 */
public interface ShopByCategoryFragmentInjector {
  void injectShopByCategoryFragment(ShopByCategoryFragment shopByCategoryFragment);
}
