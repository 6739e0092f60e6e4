/*
 * Returns the Gson instance from NetworkModule.provideGson, and throws NullPointerException if the
 * module returns null.
 */
package app.di2;

import com.google.gson.Gson;

import dagger.internal.Preconditions;

public final class GsonFactory {
  public static Gson provide(NetworkModule networkModule) {
    return Preconditions.checkNotNullFromProvides(networkModule.provideGson());
  }
}
