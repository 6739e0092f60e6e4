package app.di2;

import com.bazaarvoice.bvandroidsdk.BVConfig;
import com.bazaarvoice.bvandroidsdk.BazaarEnvironment;

import pg.c_2;
import pg.e_2;

public final class BVConfigFactory implements c_2<BVConfig> {
  public static BVConfig provide(BazaarModule bazaarModule, BazaarEnvironment bazaarEnvironment, String str) {
    // Returns the BVConfig from createBvConfig, given the environment and the String str.
    return e_2.e(bazaarModule.createBvConfig(bazaarEnvironment, str));
  }
}
