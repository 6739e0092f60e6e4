package com.zaldedex.mydeal.features.search;

/**
 * The fragment component's entry for SearchTabFragment: sets the fragment's injected fields.
 */
public interface SearchTabFragmentInjector {
  void injectSearchTabFragment(SearchTabFragment searchTabFragment);
}
