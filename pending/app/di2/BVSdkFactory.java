package app.di2;

import com.bazaarvoice.bvandroidsdk.BVSDK;

import pg.c_2;
import pg.e_2;

public final class BVSdkFactory implements c_2<BVSDK> {
  public static BVSDK provide(BazaarModule bazaarModule) {
    // Returns the BVSDK from BazaarModule.getBvSdkInstance; takes no other inputs.
    return e_2.e(bazaarModule.getBvSdkInstance());
  }
}
