/*
 * Returns the BVLogLevel from BazaarModule.getBvLogLevel, and throws NullPointerException if the
 * module yields null.
 */
package app.di2;

import com.bazaarvoice.bvandroidsdk.BVLogLevel;

import dagger.internal.Preconditions;

public final class BVLogLevelFactory {
  public static BVLogLevel provide(BazaarModule bazaarModule) {
    return Preconditions.checkNotNullFromProvides(bazaarModule.getBvLogLevel());
  }
}
