/*
 * Supplies the legacy event callback that WidgetModule derives from a PlacementStateBag; get()
 * resolves the bag and forwards it to the static helper.
 */
package com.raltetia.roktsdk.internal.dagger.widget;

import com.raltetia.roktsdk.RoktLegacy;
import com.raltetia.roktsdk.internal.widget.PlacementStateBag;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class WidgetModule_ProvideRoktEventCallbackFactory implements Factory<RoktLegacy.RoktLegacyEventCallback> {
  private final WidgetModule module;

  private final Provider<PlacementStateBag> placementStateBagProvider;

  public WidgetModule_ProvideRoktEventCallbackFactory(WidgetModule module,
      Provider<PlacementStateBag> placementStateBagProvider) {
    this.module = module;
    this.placementStateBagProvider = placementStateBagProvider;
  }

  public static WidgetModule_ProvideRoktEventCallbackFactory create(WidgetModule module,
      Provider<PlacementStateBag> placementStateBagProvider) {
    return new WidgetModule_ProvideRoktEventCallbackFactory(module, placementStateBagProvider);
  }

  /**
   * Unlike most sibling factories, this returns the module's result without a null check, so a
   * null callback passes straight through to the caller.
   */
  public static RoktLegacy.RoktLegacyEventCallback provideRoktEventCallback(WidgetModule instance,
      PlacementStateBag executeStateBag) {
    return instance.provideRoktEventCallback(executeStateBag);
  }

  @Override
  public RoktLegacy.RoktLegacyEventCallback get() {
    return provideRoktEventCallback(module, placementStateBagProvider.get());
  }
}
