/*
 * Constructs a TrackOrderViewModel from auth and track-order repositories plus two analytics
 * objects, passed unchanged in constructor order; with no logic here, any dependency change must
 * be made in both places.
 */
package app.trackorder;

import com.zaldedex.module.data.features.auth.AuthRepository;

import app.analytics.dispatch.AnalyticsListener;
import app.analytics3.AnalyticsTracker;

import com.zaldedex.mydeal.account.trackorder.TrackOrderViewModel;

import trackorder.TrackOrderRepository;

public final class TrackOrderViewModelFactory {
  public static TrackOrderViewModel newInstance(AuthRepository authRepository,
      TrackOrderRepository trackOrderRepository, AnalyticsListener analyticsListener,
      AnalyticsTracker analytics) {
    return new TrackOrderViewModel(authRepository, trackOrderRepository, analyticsListener, analytics);
  }
}
