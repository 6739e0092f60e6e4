package app.di2;

import com.bazaarvoice.bvandroidsdk.BVConversationsClient;
import com.bazaarvoice.bvandroidsdk.BVSDK;

import pg.c_2;
import pg.e_2;

public final class BVConversationsClientFactory implements c_2<BVConversationsClient> {
  public static BVConversationsClient provide(BazaarModule bazaarModule, BVSDK bvsdk) {
    // Returns the BVConversationsClient that createBvConversationsClient builds from the given
    // BVSDK.
    return e_2.e(bazaarModule.createBvConversationsClient(bvsdk));
  }
}
