/*
 * Builds the BVConversationsClient through BazaarModule.createBvConversationsClient from the given
 * BVSDK instance, and rejects a null result with NullPointerException.
 */
package app.di2;

import com.bazaarvoice.bvandroidsdk.BVConversationsClient;
import com.bazaarvoice.bvandroidsdk.BVSDK;

import dagger.internal.Preconditions;

public final class BVConversationsClientFactory {
  public static BVConversationsClient provide(BazaarModule bazaarModule, BVSDK bvsdk) {
    return Preconditions.checkNotNullFromProvides(bazaarModule.createBvConversationsClient(bvsdk));
  }
}
