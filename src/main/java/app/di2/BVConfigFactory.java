package app.di2;

import com.bazaarvoice.bvandroidsdk.BVConfig;
import com.bazaarvoice.bvandroidsdk.BazaarEnvironment;

import dagger.internal.Preconditions;

public final class BVConfigFactory {
  public static BVConfig provide(BazaarModule bazaarModule, BazaarEnvironment bazaarEnvironment, String clientId) {
    // Returns the BVConfig from createBvConfig, given the environment and the String clientId.
    return Preconditions.checkNotNullFromProvides(bazaarModule.createBvConfig(bazaarEnvironment, clientId));
  }
}
