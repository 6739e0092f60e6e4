package app.di2;

import pg.c_2;
import pg.e_2;

public final class ApiBaseUrlFactory implements c_2<String> {
  public static String provide(BazaarModule bazaarModule) {
    // Returns the String from BazaarModule.getAppIdentifier; no other inputs are needed.
    return e_2.e(bazaarModule.getAppIdentifier());
  }
}
