package app.di2;

import com.google.gson.Gson;

import lj.a_2;

import pg.c_2;
import pg.e_2;

public final class GsonConverterFactory implements c_2<a_2> {
  /**
   * Returns what provideGsonConverterFactory gives for the supplied Gson instance.
   */
  public static a_2 provide(NetworkModule networkModule, Gson gson) {
    return e_2.e(networkModule.provideGsonConverterFactory(gson));
  }
}
