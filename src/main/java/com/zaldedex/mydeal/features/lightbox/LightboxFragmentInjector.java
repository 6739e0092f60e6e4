package com.zaldedex.mydeal.features.lightbox;

public interface LightboxFragmentInjector {
  /**
   * Implemented by the fragment component, which Hilt_LightboxFragment casts to this type.
   */
  void injectLightboxFragment(LightboxFragment lightboxFragment);
}
