/*
 * Returns the String from BazaarModule.getAppIdentifier and rejects null with a
 * NullPointerException.
 */
package app.di2;

import dagger.internal.Preconditions;

public final class ApiBaseUrlFactory {
  public static String provide(BazaarModule bazaarModule) {
    return Preconditions.checkNotNullFromProvides(bazaarModule.getAppIdentifier());
  }
}
