/*
 * Creates one analytics tracker per SDK and combines them in two ways: an AnalyticsDispatcher that
 * serves as the AnalyticsListener, and a CompositeUserEventBroadcaster with one listener per
 * tracker it covers. Several tracker interfaces share the simple name AnalyticsTracker, so the
 * package-qualified names are what tell them apart.
 */
package app.di2;

import android.app.Application;

import analytics.appsflyer.AppsFlyerAnalytics;
import analytics.bazaarvoice.BazaarvoicePixelTracker;
import analytics.bazaarvoice.PixelTracker;
import analytics2.ForterAnalyticsTracker;

import app.analytics.dispatch.AnalyticsDispatcher;
import app.analytics.dispatch.AnalyticsListener;
import app.analytics.userevents.CompositeUserEventBroadcaster;
import app.analytics.userevents.FirebaseUserEventListener;
import app.analytics.userevents.ForterUserEventListener;
import app.analytics.userevents.MoEngageUserEventListener;
import app.analytics.userevents.UserEventBroadcaster;
import app.analytics2.MoEAnalyticsTracker;

import com.bazaarvoice.bvandroidsdk.BazaarEnvironment;

/**
 * The analytics bindings behind the app.di2 tracker factories: one tracker per SDK, the
 * dispatcher that fans events out to all five, and the user-event broadcaster over three.
 */
public final class RepositoryModule {
  /**
   * The MoEngage, Firebase and AppsFlyer trackers take the application; the Forter tracker takes
   * nothing.
   */
  public app.analytics2.AnalyticsTracker createMoEngageRepository(Application application) {
    return new MoEAnalyticsTracker(application);
  }

  public app.analytics.AnalyticsTracker createFirebaseAnalyticsRepository(Application application) {
    return new app.analytics.AnalyticsTracker(application);
  }

  public analytics2.AnalyticsTracker createForterRepository() {
    return new ForterAnalyticsTracker();
  }

  public analytics.appsflyer.AnalyticsTracker createAppsFlyerRepository(Application application) {
    return new AppsFlyerAnalytics(application);
  }

  /**
   * clientId and bazaarEnvironment have the types that BazaarModule's getAppIdentifier and
   * mapEnvironment return; this is the only tracker here that needs them.
   */
  public PixelTracker createBvPixelRepository(Application application, String clientId, BazaarEnvironment bazaarEnvironment) {
    return new BazaarvoicePixelTracker(application, clientId, bazaarEnvironment);
  }

  public AnalyticsListener createEventTracker(app.analytics2.AnalyticsTracker moEngageTracker,
      app.analytics.AnalyticsTracker firebaseAnalyticsTracker, analytics2.AnalyticsTracker forterTracker,
      analytics.appsflyer.AnalyticsTracker appsFlyerTracker, PixelTracker pixelTracker) {
    return new AnalyticsDispatcher(moEngageTracker, firebaseAnalyticsTracker, forterTracker, appsFlyerTracker, pixelTracker);
  }

  /**
   * Listeners are added one at a time to a new broadcaster. The AppsFlyer and pixel trackers get
   * no user-event listener, so user changes reach only the three trackers wrapped here.
   */
  public UserEventBroadcaster createUserAssociator(app.analytics2.AnalyticsTracker moEngageTracker,
      app.analytics.AnalyticsTracker firebaseAnalyticsTracker, analytics2.AnalyticsTracker forterTracker) {
    CompositeUserEventBroadcaster broadcaster = new CompositeUserEventBroadcaster();
    broadcaster.addListener(new MoEngageUserEventListener(moEngageTracker));
    broadcaster.addListener(new FirebaseUserEventListener(firebaseAnalyticsTracker));
    broadcaster.addListener(new ForterUserEventListener(forterTracker));
    return broadcaster;
  }
}
