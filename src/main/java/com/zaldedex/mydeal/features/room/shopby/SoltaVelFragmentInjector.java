package com.zaldedex.mydeal.features.room.shopby;

/**
 * What Hilt generates for an injected fragment: the fragment component implements it, and
 * Hilt_SoltaVelFragment casts its component to it.
 */
public interface SoltaVelFragmentInjector {
  void injectSoltaVelFragment(SoltaVelFragment soltaVelFragment);
}
