package com.zaldedex.mydeal.features.track_order;

/**
 * The fragment component's entry for TrackOrderFragment: sets the fragment's injected fields.
 */
public interface TrackOrderFragmentInjector {
  void injectTrackOrderFragment(TrackOrderFragment trackOrderFragment);
}
