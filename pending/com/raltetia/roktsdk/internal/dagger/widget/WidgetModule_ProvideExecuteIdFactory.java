/*
 * Supplies the execute id string from WidgetModule and rejects null with a NullPointerException;
 * it reads the module on every get(), and any caching comes from the DoubleCheck wrapper the
 * component adds.
 */
package com.raltetia.roktsdk.internal.dagger.widget;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class WidgetModule_ProvideExecuteIdFactory implements Factory<String> {
  private final WidgetModule module;

  public WidgetModule_ProvideExecuteIdFactory(WidgetModule module) {
    this.module = module;
  }

  public static WidgetModule_ProvideExecuteIdFactory create(WidgetModule module) {
    return new WidgetModule_ProvideExecuteIdFactory(module);
  }

  public static String provideExecuteId(WidgetModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideExecuteId());
  }

  @Override
  public String get() {
    return provideExecuteId(module);
  }
}
