package app.di2;

import mj.k_2;

import pg.c_2;
import pg.e_2;

public final class JsonConverterFactory implements c_2<k_2> {
  public static k_2 provide(NetworkModule networkModule) {
    // Supplies the k_2 from provideScalarsConverterFactory; takes only the module.
    return e_2.e(networkModule.provideScalarsConverterFactory());
  }
}
