/*
 * Computes a request timeout in milliseconds by passing PreferenceUtil to WidgetModule. The static
 * helper returns a primitive long, so there is no null check, and get() boxes it to Long to fit
 * the Factory interface.
 */
package com.raltetia.roktsdk.internal.dagger.widget;

import com.raltetia.roktsdk.internal.util.PreferenceUtil;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class WidgetModule_ProvideRequestTimeoutMillisFactory implements Factory<Long> {
  private final WidgetModule module;

  private final Provider<PreferenceUtil> preferenceUtilProvider;

  public WidgetModule_ProvideRequestTimeoutMillisFactory(WidgetModule module,
      Provider<PreferenceUtil> preferenceUtilProvider) {
    this.module = module;
    this.preferenceUtilProvider = preferenceUtilProvider;
  }

  public static WidgetModule_ProvideRequestTimeoutMillisFactory create(WidgetModule module,
      Provider<PreferenceUtil> preferenceUtilProvider) {
    return new WidgetModule_ProvideRequestTimeoutMillisFactory(module, preferenceUtilProvider);
  }

  public static long provideRequestTimeoutMillis(WidgetModule instance,
      PreferenceUtil preferenceUtil) {
    return instance.provideRequestTimeoutMillis(preferenceUtil);
  }

  @Override
  public Long get() {
    // Nothing is cached here: PreferenceUtil is resolved and the module is asked again on every
    // call.
    return provideRequestTimeoutMillis(module, preferenceUtilProvider.get());
  }
}
