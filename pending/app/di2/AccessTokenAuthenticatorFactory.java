package app.di2;

import app.analytics.userevents.UserEventBroadcaster;

import com.zaldedex.module.data.interceptor.AccessTokenAuthenticator;

import auth.AuthLocalSourceBridge;
import auth.Auth0Client;

import Qg.a_2;

import pg.c_2;
import pg.e_2;

public final class AccessTokenAuthenticatorFactory implements c_2<AccessTokenAuthenticator> {
  /**
   * Passes the Auth0Client provider itself, not a client, so this method never obtains a client
   * while the authenticator is built.
   */
  public static AccessTokenAuthenticator provide(NetworkModule networkModule, AuthLocalSourceBridge authLocalSourceBridge, a_2<Auth0Client> provider, UserEventBroadcaster userEventBroadcaster) {
    return e_2.e(networkModule.createAccessTokenAuthenticator(authLocalSourceBridge, provider, userEventBroadcaster));
  }
}
