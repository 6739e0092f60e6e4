package app.di2;

import com.google.gson.Gson;

import pg.c_2;
import pg.e_2;

public final class GsonFactory implements c_2<Gson> {
  public static Gson provide(NetworkModule networkModule) {
    // Returns the Gson from NetworkModule.provideGson; takes no other dependencies.
    return e_2.e(networkModule.provideGson());
  }
}
