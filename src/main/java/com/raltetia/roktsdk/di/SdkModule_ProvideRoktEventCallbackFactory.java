/*
 * Produces the Rokt.RoktEventCallback type that RoktViewModel_Factory takes as a provider. It does
 * this by resolving an ExecuteStateBag and passing it to
 * SdkModule.Companion.provideRoktEventCallback. Each get resolves the bag and builds the callback
 * again.
 */
package com.raltetia.roktsdk.di;

import com.raltetia.roktsdk.ExecuteStateBag;
import com.raltetia.roktsdk.Rokt;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SdkModule_ProvideRoktEventCallbackFactory implements Factory<Rokt.RoktEventCallback> {
  private final SdkModule module;

  private final Provider<ExecuteStateBag> placementStateBagProvider;

  public SdkModule_ProvideRoktEventCallbackFactory(SdkModule module,
      Provider<ExecuteStateBag> placementStateBagProvider) {
    this.module = module;
    this.placementStateBagProvider = placementStateBagProvider;
  }

  @Override
  public Rokt.RoktEventCallback get() {
    return provideRoktEventCallback(module, placementStateBagProvider.get());
  }

  public static SdkModule_ProvideRoktEventCallbackFactory create(SdkModule module,
      Provider<ExecuteStateBag> placementStateBagProvider) {
    return new SdkModule_ProvideRoktEventCallbackFactory(module, placementStateBagProvider);
  }

  public static Rokt.RoktEventCallback provideRoktEventCallback(SdkModule instance,
      ExecuteStateBag placementStateBag) {
    // The result is not null-checked, unlike in the state bag factory. A null from the companion
    // method is returned as is to whoever asked for the callback.
    return SdkModule.Companion.provideRoktEventCallback(placementStateBag);
  }
}
