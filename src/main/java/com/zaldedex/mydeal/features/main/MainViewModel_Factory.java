/*
 * Builds a MainViewModel from the Application and ten collaborators, passed straight to the
 * constructor in the order received, with no state kept here. Parameter names differ from their
 * types, for example a DealCartService arrives as cartRepository and a CartService as
 * cartDetailsRepository, so a change to the constructor's parameter order must be matched here.
 */
package com.zaldedex.mydeal.features.main;

import com.zaldedex.module.data.features.auth.AuthRepository;
import notification.NotificationRepository;
import order.checkout.OrderRepository;
import salesforce.SalesForceRepository;
import app.analytics.dispatch.AnalyticsListener;
import app.cart.model.CartService;
import app.cart.model.DealCartService;
import app.repository2.DeepLinkHandler;
import app.status.AppStatusRepository;
import remoteconfig.RemoteConfigRepository;
import android.app.Application;

public final class MainViewModel_Factory {
  public static MainViewModel newInstance(Application application, AuthRepository authRepository,
      DealCartService cartRepository, CartService cartDetailsRepository,
      OrderRepository ordersRepository, NotificationRepository notificationsRepository,
      AppStatusRepository appStatusRepository, SalesForceRepository salesForceRepository,
      RemoteConfigRepository remoteConfigRepository, AnalyticsListener eventTracker,
      DeepLinkHandler deepLinkHandler) {
    return new MainViewModel(application, authRepository, cartRepository, cartDetailsRepository, ordersRepository, notificationsRepository, appStatusRepository, salesForceRepository, remoteConfigRepository, eventTracker, deepLinkHandler);
  }
}
