/*
 * Creates a MyDealWebViewViewModel by passing the auth repository, local auth bridge and client to
 * its constructor, in that order.
 */
package com.zaldedex.mydeal.features.common;

import com.zaldedex.module.data.features.auth.AuthRepository;

import auth.Auth0Client;
import auth.AuthLocalSourceBridge;

public final class MyDealWebViewViewModel_Factory {
  public static MyDealWebViewViewModel newInstance(AuthRepository AuthRepository, AuthLocalSourceBridge AuthLocalSourceBridge, Auth0Client Auth0Client) {
    return new MyDealWebViewViewModel(AuthRepository, AuthLocalSourceBridge, Auth0Client);
  }
}
