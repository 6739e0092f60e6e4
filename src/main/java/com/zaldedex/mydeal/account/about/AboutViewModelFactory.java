/*
 * Creates a new AboutViewModel on each call, handing both analytics dependencies unchanged to its
 * constructor.
 */
package com.zaldedex.mydeal.account.about;

import app.analytics.dispatch.AnalyticsListener;
import app.analytics3.AnalyticsTracker;

public final class AboutViewModelFactory {
  public static AboutViewModel newInstance(AnalyticsListener eventTracker,
      AnalyticsTracker solraRen) {
    return new AboutViewModel(eventTracker, solraRen);
  }
}
