/*
 * Holds the SDK version string as a constant and returns it from getSdkVersion.
 */
package analytics.event;

public final class SdkVersion {
    public static final String SDK_VERSION = "1.0.0";

    public static String getSdkVersion() {
        return SDK_VERSION;
    }
}
