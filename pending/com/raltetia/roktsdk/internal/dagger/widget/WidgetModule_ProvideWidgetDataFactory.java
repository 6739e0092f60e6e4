/*
 * Builds PlacementViewData from the PlacementStateBag through WidgetModule; get() resolves the bag
 * from its Provider, and the static helper rejects a null result with a NullPointerException.
 */
package com.raltetia.roktsdk.internal.dagger.widget;

import com.raltetia.roktsdk.internal.viewdata.PlacementViewData;
import com.raltetia.roktsdk.internal.widget.PlacementStateBag;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class WidgetModule_ProvideWidgetDataFactory implements Factory<PlacementViewData> {
  private final WidgetModule module;

  private final Provider<PlacementStateBag> placementStateBagProvider;

  public WidgetModule_ProvideWidgetDataFactory(WidgetModule module,
      Provider<PlacementStateBag> placementStateBagProvider) {
    this.module = module;
    this.placementStateBagProvider = placementStateBagProvider;
  }

  public static WidgetModule_ProvideWidgetDataFactory create(WidgetModule module,
      Provider<PlacementStateBag> placementStateBagProvider) {
    return new WidgetModule_ProvideWidgetDataFactory(module, placementStateBagProvider);
  }

  public static PlacementViewData provideWidgetData(WidgetModule instance,
      PlacementStateBag placementStateBag) {
    return Preconditions.checkNotNullFromProvides(instance.provideWidgetData(placementStateBag));
  }

  @Override
  public PlacementViewData get() {
    // This step sits in the middle of the chain: the bag comes from the parent's
    // ApplicationStateRepository, and the result feeds the footer data, the session id and the
    // view model.
    return provideWidgetData(module, placementStateBagProvider.get());
  }
}
