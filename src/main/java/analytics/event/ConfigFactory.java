/*
 * Builds SdkSettings from a site ID, mobile UID and account ID, and adds the current SDK version
 * and log level 0.
 */
package analytics.event;

import app.config2.SdkSettings;

public abstract class ConfigFactory {
    public static SdkSettings createConfig(String siteId, String mobileUid, String accountId) {
        // A null or empty site ID is only reported, through an ErrorLogTask on the controller's
        // executor when the controller isn't stopped. The settings are still built and returned.
        if (siteId == null || siteId.equals("")) {
            SdkController controller = SdkController.INSTANCE;
            String message = String.format(
                    "Tried to generate SDKConf without site ID. mobileUid: %s | accountId: %s",
                    mobileUid, accountId);
            if (!controller.isStopped()) {
                controller.executor.execute(new ErrorLogTask(controller, message));
            }
        }

        SdkSettings settings = new SdkSettings(siteId, mobileUid);
        settings.setAccountId(accountId);
        settings.setSdkVersion(SdkVersion.getSdkVersion());
        settings.setLogLevel(0);
        return settings;
    }
}
