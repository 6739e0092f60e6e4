package app.di2;

import app.ui.extensions.EnvironmentSettings;

import com.bazaarvoice.bvandroidsdk.BVConfig;
import com.bazaarvoice.bvandroidsdk.BVConversationsClient;
import com.bazaarvoice.bvandroidsdk.BVLogLevel;
import com.bazaarvoice.bvandroidsdk.BVSDK;
import com.bazaarvoice.bvandroidsdk.BazaarEnvironment;
import com.zaldedex.module.common.EnvironmentConfig;

/**
 * The Bazaarvoice bindings behind the app.di2 Bazaarvoice factories (reviews SDK, its
 * environment, client id and product-id prefix).
 */
public final class BazaarModule {
  static final String CLIENT_ID = "BAZAARVOICE_CLIENT_ID";

  public String getAppIdentifier() {
    return CLIENT_ID;
  }

  public BVLogLevel getBvLogLevel() {
    return BVLogLevel.ERROR;
  }

  public BVSDK getBvSdkInstance() {
    return BVSDK.getInstance();
  }

  public BVConversationsClient createBvConversationsClient(BVSDK bvsdk) {
    return new BVConversationsClient.Builder(bvsdk).build();
  }

  public BVConfig createBvConfig(BazaarEnvironment bazaarEnvironment, String clientId) {
    return new BVConfig.Builder().clientId(clientId).build();
  }

  /** Production and the default environment read live reviews; every other one reads staging. */
  public BazaarEnvironment mapEnvironment(EnvironmentSettings environmentSettings) {
    EnvironmentConfig environment = environmentSettings.getEnvironment();
    return environment == EnvironmentConfig.PROD || environment == EnvironmentConfig.DEFAULT
        ? BazaarEnvironment.PRODUCTION : BazaarEnvironment.STAGING;
  }

  /** Product ids are sent to Bazaarvoice as they are, in every environment. */
  public String getEnvironmentPrefix(EnvironmentSettings environmentSettings) {
    return "";
  }
}
