/*
 * Hands out a new TimeProvider on every get(), while every call to create() returns the same
 * shared factory.
 */
package app.raltetia.util;

import dagger.internal.Factory;

public final class TimeUtilModule_ProvideTimeProviderFactory implements Factory<TimeProvider> {
  private static final TimeUtilModule_ProvideTimeProviderFactory INSTANCE = new TimeUtilModule_ProvideTimeProviderFactory();

  public static TimeUtilModule_ProvideTimeProviderFactory create() {
    return INSTANCE;
  }

  @Override
  public TimeProvider get() {
    return new TimeProvider();
  }
}
