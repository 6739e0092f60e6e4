package com.zaldedex.mydeal.features.track_order;

/**
 * The fragment component implements this; Hilt_TrackOrderFragment calls it once per instance.
 */
public interface TrackOrderFragmentInjector {
  void injectTrackOrderFragment(TrackOrderFragment trackOrderFragment);
}
