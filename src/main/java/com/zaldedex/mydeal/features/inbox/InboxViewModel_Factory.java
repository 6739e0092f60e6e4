/*
 * Builds an InboxViewModel directly from its five dependencies, with no providers, caching or
 * scoping in between.
 */
package com.zaldedex.mydeal.features.inbox;

import app.analytics.dispatch.AnalyticsListener;
import app.analytics3.AnalyticsTracker;
import app.deeplink.DeeplinkParser;
import com.zaldedex.module.data.features.auth.AuthRepository;
import notification.NotificationRepository;

public final class InboxViewModel_Factory {
  /**
   * Each call returns a new view model, so any instance that must be shared has to be kept by the
   * caller.
   */
  public static InboxViewModel newInstance(AuthRepository authRepository, NotificationRepository notificationsRepository, DeeplinkParser deeplinkRepository, AnalyticsListener eventTracker, AnalyticsTracker solraRen) {
    return new InboxViewModel(authRepository, notificationsRepository, deeplinkRepository, eventTracker, solraRen);
  }
}
