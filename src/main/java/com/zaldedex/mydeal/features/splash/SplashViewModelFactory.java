/*
 * Creates SplashViewModel by handing thirteen collaborators straight to its constructor, with no
 * checks, caching or defaults, so each call returns a new instance.
 */
package com.zaldedex.mydeal.features.splash;

import com.zaldedex.module.data.features.PreferencesRepository;
import com.zaldedex.module.local.PreferencesHelper;

import app.analytics.dispatch.AnalyticsListener;
import app.analytics.userevents.UserEventBroadcaster;
import app.analytics3.AnalyticsTracker;
import com.zaldedex.module.data.features.auth.AuthRepository;
import app.deeplink.DeeplinkParser;
import featureflags.FeatureAuthority;
import remoteconfig.RemoteConfigRepository;
import app.repository2.DeepLinkHandler;
import auth.AuthLocalSourceBridge;
import app.status.AppStatusRepository;
import app.ui.extensions.EnvironmentSettings;

/**
 * Only a static method lives here, and the class holds no state.
 */
public final class SplashViewModelFactory {
    /**
     * Arguments are forwarded in the order received. Adding or reordering a constructor parameter
     * needs the same change here and at every caller. Null arguments pass through unchecked.
     */
    public static SplashViewModel newInstance(final AuthRepository authRepository1, final AuthLocalSourceBridge authLocalSourceBridge,
                                              final DeeplinkParser deeplinkParser1, final AppStatusRepository appStatusRepository,
                                              final PreferencesHelper preferencesHelper, final UserEventBroadcaster userEventBroadcaster,
                                              final PreferencesRepository preferencesRepository,
                                              final AnalyticsTracker analyticsTracker, final RemoteConfigRepository remoteConfigRepository,
                                              final EnvironmentSettings environmentSettings, final AnalyticsListener analyticsListener,
                                              final FeatureAuthority featureAuthority, final DeepLinkHandler deepLinkHandler) {
        return new SplashViewModel(authRepository1, authLocalSourceBridge, deeplinkParser1, appStatusRepository, preferencesHelper,
                userEventBroadcaster, preferencesRepository, analyticsTracker, remoteConfigRepository, environmentSettings, analyticsListener,
                featureAuthority, deepLinkHandler);
    }
}
