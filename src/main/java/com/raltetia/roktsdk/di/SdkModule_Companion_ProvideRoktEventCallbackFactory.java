/*
 * Turns an execute state bag into the event callback by delegating to SdkModule.Companion; get()
 * reads the bag provider on each call, while the static method takes the bag directly.
 */
package com.raltetia.roktsdk.di;

import javax.inject.Provider;

import com.raltetia.roktsdk.ExecuteStateBag;
import com.raltetia.roktsdk.Rokt;

import dagger.internal.Factory;

public final class SdkModule_Companion_ProvideRoktEventCallbackFactory implements Factory<Rokt.RoktEventCallback> {
  private final Provider<ExecuteStateBag> placementStateBagProvider;

  public SdkModule_Companion_ProvideRoktEventCallbackFactory(
      Provider<ExecuteStateBag> placementStateBagProvider) {
    this.placementStateBagProvider = placementStateBagProvider;
  }

  @Override
  public Rokt.RoktEventCallback get() {
    // The component passes a DoubleCheck-cached bag provider, so repeated calls receive the same
    // bag.
    return provideRoktEventCallback(placementStateBagProvider.get());
  }

  public static SdkModule_Companion_ProvideRoktEventCallbackFactory create(
      Provider<ExecuteStateBag> placementStateBagProvider) {
    return new SdkModule_Companion_ProvideRoktEventCallbackFactory(placementStateBagProvider);
  }

  /**
   * Passes the companion result straight through, with no Preconditions call on it.
   */
  public static Rokt.RoktEventCallback provideRoktEventCallback(ExecuteStateBag executeStateBag) {
    return SdkModule.Companion.provideRoktEventCallback(executeStateBag);
  }
}
