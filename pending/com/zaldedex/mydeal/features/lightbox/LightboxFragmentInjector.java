package com.zaldedex.mydeal.features.lightbox;

/**
 * The fragment component's entry for LightboxFragment: sets the fragment's injected fields.
 */
public interface LightboxFragmentInjector {
  void injectLightboxFragment(LightboxFragment lightboxFragment);
}
