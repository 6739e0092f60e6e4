package app.di2;

import dagger.internal.Preconditions;

public final class JsonConverterFactory {
  public static retrofit2.converter.scalars.ScalarsConverterFactory provide(NetworkModule networkModule) {
    // Supplies the retrofit2.converter.scalars.ScalarsConverterFactory from provideScalarsConverterFactory; takes only the module.
    return Preconditions.checkNotNullFromProvides(networkModule.provideScalarsConverterFactory());
  }
}
