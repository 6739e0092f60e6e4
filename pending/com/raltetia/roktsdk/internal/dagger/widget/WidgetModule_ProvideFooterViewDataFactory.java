/*
 * Produces FooterViewData from PlacementViewData through WidgetModule, fetching the view data from
 * its Provider on each get() and rejecting a null result with a NullPointerException.
 */
package com.raltetia.roktsdk.internal.dagger.widget;

import com.raltetia.roktsdk.internal.viewdata.FooterViewData;
import com.raltetia.roktsdk.internal.viewdata.PlacementViewData;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class WidgetModule_ProvideFooterViewDataFactory implements Factory<FooterViewData> {
  private final WidgetModule module;

  private final Provider<PlacementViewData> placementViewDataProvider;

  public WidgetModule_ProvideFooterViewDataFactory(WidgetModule module,
      Provider<PlacementViewData> placementViewDataProvider) {
    this.module = module;
    this.placementViewDataProvider = placementViewDataProvider;
  }

  public static WidgetModule_ProvideFooterViewDataFactory create(WidgetModule module,
      Provider<PlacementViewData> placementViewDataProvider) {
    return new WidgetModule_ProvideFooterViewDataFactory(module, placementViewDataProvider);
  }

  /**
   * Static form for callers that already hold the view data; it applies the same null check as
   * get().
   */
  public static FooterViewData provideFooterViewData(WidgetModule instance,
      PlacementViewData placementViewData) {
    return Preconditions.checkNotNullFromProvides(instance.provideFooterViewData(placementViewData));
  }

  @Override
  public FooterViewData get() {
    // The component passes the scoped view data Provider, so the footer data comes from the same
    // placement view data that the session id and view model use.
    return provideFooterViewData(module, placementViewDataProvider.get());
  }
}
