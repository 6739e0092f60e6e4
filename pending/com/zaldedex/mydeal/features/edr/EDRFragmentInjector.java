package com.zaldedex.mydeal.features.edr;

/**
 * The fragment component's entry for EDRFragment: sets the fragment's injected fields.
 */
public interface EDRFragmentInjector {
  void injectEDRFragment(EDRFragment eDRFragment);
}
