/*
 * Returns Retrofit's GsonConverterFactory, which NetworkModule builds from the supplied Gson, and
 * throws NullPointerException on a null result.
 */
package app.di2;

import com.google.gson.Gson;

import dagger.internal.Preconditions;

public final class GsonConverterFactory {
  public static retrofit2.converter.gson.GsonConverterFactory provide(NetworkModule networkModule, Gson gson) {
    return Preconditions.checkNotNullFromProvides(networkModule.provideGsonConverterFactory(gson));
  }
}
