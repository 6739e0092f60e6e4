/*
 * create always returns the one shared factory, but each get builds a separate config, so state
 * set on one config is not seen by another.
 */
package com.raltetia.core.config;

import dagger.internal.Factory;

/** Makes a new RoktSdkConfig on each get(). */
public final class RoktSdkConfig_Factory implements Factory<RoktSdkConfig> {
  private static final RoktSdkConfig_Factory INSTANCE = new RoktSdkConfig_Factory();

  public static RoktSdkConfig_Factory create() {
    return INSTANCE;
  }

  @Override
  public RoktSdkConfig get() {
    return new RoktSdkConfig();
  }
}
