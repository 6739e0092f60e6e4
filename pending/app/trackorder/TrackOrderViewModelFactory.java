package app.trackorder;

import auth.AuthRepository;

import app.analytics.dispatch.AnalyticsListener;
import app.analytics3.AnalyticsTracker;

import com.zaldedex.mydeal.account.trackorder.TrackOrderViewModel;

import provision.InstanceFactory;
import trackorder.TrackOrderRepository;

public final class TrackOrderViewModelFactory implements InstanceFactory<TrackOrderViewModel> {
  public static TrackOrderViewModel newInstance(AuthRepository authRepository,
      TrackOrderRepository trackOrderRepository, AnalyticsListener analyticsListener,
      AnalyticsTracker analytics) {
    return new TrackOrderViewModel(authRepository, trackOrderRepository, analyticsListener, analytics);
  }
}
