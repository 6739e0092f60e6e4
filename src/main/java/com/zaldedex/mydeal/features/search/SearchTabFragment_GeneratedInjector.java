package com.zaldedex.mydeal.features.search;

/**
 * What Hilt generates for an injected fragment: the fragment component implements it, and
 * Hilt_SearchTabFragment casts its component to it.
 */
public interface SearchTabFragment_GeneratedInjector {
  void injectSearchTabFragment(SearchTabFragment searchTabFragment);
}
