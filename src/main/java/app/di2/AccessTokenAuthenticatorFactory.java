package app.di2;

import app.analytics.userevents.UserEventBroadcaster;

import com.zaldedex.module.data.interceptor.AccessTokenAuthenticator;

import auth.AuthLocalSourceBridge;
import auth.Auth0Client;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

public final class AccessTokenAuthenticatorFactory {
  /**
   * Passes the Auth0Client provider as a lazy, not a client, so this method never obtains a client
   * while the authenticator is built.
   */
  public static AccessTokenAuthenticator provide(NetworkModule networkModule, AuthLocalSourceBridge authLocalSourceBridge, javax.inject.Provider<Auth0Client> provider, UserEventBroadcaster userEventBroadcaster) {
    return Preconditions.checkNotNullFromProvides(networkModule.createAccessTokenAuthenticator(authLocalSourceBridge, DoubleCheck.lazy(provider), userEventBroadcaster));
  }
}
