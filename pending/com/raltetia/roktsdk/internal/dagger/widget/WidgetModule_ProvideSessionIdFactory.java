/*
 * Derives the session id string from PlacementViewData through WidgetModule, fetching the view
 * data on each get() and throwing NullPointerException if the module yields null.
 */
package com.raltetia.roktsdk.internal.dagger.widget;

import com.raltetia.roktsdk.internal.viewdata.PlacementViewData;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class WidgetModule_ProvideSessionIdFactory implements Factory<String> {
  private final WidgetModule module;

  private final Provider<PlacementViewData> placementViewDataProvider;

  public WidgetModule_ProvideSessionIdFactory(WidgetModule module,
      Provider<PlacementViewData> placementViewDataProvider) {
    this.module = module;
    this.placementViewDataProvider = placementViewDataProvider;
  }

  public static WidgetModule_ProvideSessionIdFactory create(WidgetModule module,
      Provider<PlacementViewData> placementViewDataProvider) {
    return new WidgetModule_ProvideSessionIdFactory(module, placementViewDataProvider);
  }

  /**
   * Static path for callers that already hold the view data; because the component wraps this
   * factory in DoubleCheck, the id is derived once per component.
   */
  public static String provideSessionId(WidgetModule instance,
      PlacementViewData placementViewData) {
    return Preconditions.checkNotNullFromProvides(instance.provideSessionId(placementViewData));
  }

  @Override
  public String get() {
    return provideSessionId(module, placementViewDataProvider.get());
  }
}
