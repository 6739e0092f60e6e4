package com.zaldedex.mydeal.features.edr;

/**
 * The fragment component implements this; Hilt_EDRFragment calls it once per instance.
 */
public interface EDRFragmentInjector {
  void injectEDRFragment(EDRFragment eDRFragment);
}
