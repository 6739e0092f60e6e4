/*
 * Creates the PlacementViewCallBack by handing the current PlacementStateBag to WidgetModule;
 * get() resolves the bag, then the static helper calls the module and throws NullPointerException
 * on a null result.
 */
package com.raltetia.roktsdk.internal.dagger.widget;

import com.raltetia.roktsdk.internal.requestutils.PlacementViewCallBack;
import com.raltetia.roktsdk.internal.widget.PlacementStateBag;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class WidgetModule_ProvidePlacementViewCallbackFactory implements Factory<PlacementViewCallBack> {
  private final WidgetModule module;

  private final Provider<PlacementStateBag> placementStateBagProvider;

  public WidgetModule_ProvidePlacementViewCallbackFactory(WidgetModule module,
      Provider<PlacementStateBag> placementStateBagProvider) {
    this.module = module;
    this.placementStateBagProvider = placementStateBagProvider;
  }

  public static WidgetModule_ProvidePlacementViewCallbackFactory create(WidgetModule module,
      Provider<PlacementStateBag> placementStateBagProvider) {
    return new WidgetModule_ProvidePlacementViewCallbackFactory(module, placementStateBagProvider);
  }

  /**
   * Lets a caller that already holds a state bag reach the module method without building a
   * factory.
   */
  public static PlacementViewCallBack providePlacementViewCallback(WidgetModule instance,
      PlacementStateBag placementViewStateBag) {
    return Preconditions.checkNotNullFromProvides(instance.providePlacementViewCallback(placementViewStateBag));
  }

  @Override
  public PlacementViewCallBack get() {
    // Each call resolves the bag again; with the scoped bag Provider the component passes in, this
    // yields the same bag on every call.
    return providePlacementViewCallback(module, placementStateBagProvider.get());
  }
}
