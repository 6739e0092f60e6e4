package app.di2;

import com.bazaarvoice.bvandroidsdk.BVLogLevel;

import pg.c_2;
import pg.e_2;

public final class BVLogLevelFactory implements c_2<BVLogLevel> {
  public static BVLogLevel provide(BazaarModule bazaarModule) {
    // Returns the BVLogLevel from BazaarModule.getBvLogLevel; takes no other inputs.
    return e_2.e(bazaarModule.getBvLogLevel());
  }
}
