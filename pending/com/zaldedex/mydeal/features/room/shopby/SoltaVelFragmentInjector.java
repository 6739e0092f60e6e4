package com.zaldedex.mydeal.features.room.shopby;

/**
 * The fragment component's entry for SoltaVelFragment: sets the fragment's injected fields.
 */
public interface SoltaVelFragmentInjector {
  void injectSoltaVelFragment(SoltaVelFragment soltaVelFragment);
}
