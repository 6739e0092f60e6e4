/*
 * Builds a ProfileViewModel, passing its four dependencies straight to the constructor in the same
 * order.
 */
package profile;

import app.analytics.dispatch.AnalyticsListener;
import app.edr.EdrDetailsRepository;

import com.zaldedex.module.data.features.auth.AuthRepository;
import com.zaldedex.mydeal.account.profile.ProfileViewModel;

import notification.NotificationRepository;

public final class ProfileViewModelFactory {
  public static ProfileViewModel create(AuthRepository authRepository, NotificationRepository notificationRepository,
      EdrDetailsRepository edrDetailsRepository, AnalyticsListener eventTracker) {
    // Each call makes a new view model; nothing is cached here.
    return new ProfileViewModel(authRepository, notificationRepository, edrDetailsRepository, eventTracker);
  }
}
