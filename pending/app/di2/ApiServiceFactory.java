package app.di2;

import kj.g_2;

import pg.c_2;
import pg.e_2;

public final class ApiServiceFactory implements c_2<g_2> {
  public static g_2 provide(NetworkModule networkModule) {
    // Supplies the g_2 from provideRxJava2CallAdapterFactory; no inputs besides the module.
    return e_2.e(networkModule.provideRxJava2CallAdapterFactory());
  }
}
