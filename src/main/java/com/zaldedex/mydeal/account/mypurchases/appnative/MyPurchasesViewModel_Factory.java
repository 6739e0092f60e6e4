/*
 * Builds a new MyPurchasesViewModel from its four dependencies on every call, passing them
 * straight through in constructor order and holding no state between calls.
 */
package com.zaldedex.mydeal.account.mypurchases.appnative;

import app.analytics.dispatch.AnalyticsListener;
import app.analytics3.AnalyticsTracker;
import app.session.SessionStore;
import com.zaldedex.module.data.features.auth.AuthRepository;

public final class MyPurchasesViewModel_Factory {
  public static MyPurchasesViewModel newInstance(SessionStore authLocalSource, AnalyticsListener eventTracker, AnalyticsTracker solraRen, AuthRepository authRepository) {
    return new MyPurchasesViewModel(authLocalSource, eventTracker, solraRen, authRepository);
  }
}
