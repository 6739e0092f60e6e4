/*
 * Returns the BVSDK instance from BazaarModule.getBvSdkInstance, and throws NullPointerException
 * if it is null.
 */
package app.di2;

import com.bazaarvoice.bvandroidsdk.BVSDK;

import dagger.internal.Preconditions;

public final class BVSdkFactory {
  public static BVSDK provide(BazaarModule bazaarModule) {
    return Preconditions.checkNotNullFromProvides(bazaarModule.getBvSdkInstance());
  }
}
