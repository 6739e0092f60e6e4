package com.zaldedex.mydeal.features.search.sub;

/**
 * The fragment component's entry for SearchFragment: sets the fragment's injected fields.
 */
public interface SearchFragmentInjector {
  void injectSearchFragment(SearchFragment searchFragment);
}
