/*
 * Guesses from android.os.Build fields whether the app runs on an emulator, and returns the answer
 * as the string "true", "false" or "unknown". It first checks one exact combination of release,
 * brand, manufacturer, bootloader and serial. Otherwise it scores seven build properties 0 or 1
 * against fixed lists of values. The sum is cached in a static field that later calls reuse.
 */
package analytics.event;

import android.os.Build;

public abstract class EmulatorDetector {
    /**
     * Holds the property score from the first complete check, and -1 means it hasn't run yet.
     * Nothing in this class resets it, so later calls reuse the first score.
     */
    public static int cachedScore = -1;

    public static boolean isKnownEmulatorDevice() {
        boolean is;

        // All five conditions must hold; any exception, for example from a null field, yields
        // false.
        try {
            is = Build.VERSION.RELEASE.equals("4.4.2") && Build.BRAND.equalsIgnoreCase("xiaomi")
            && Build.MANUFACTURER.equalsIgnoreCase("Lenovo")
            && Build.BOOTLOADER.equalsIgnoreCase("Nox")
            && Build.SERIAL.equalsIgnoreCase("Nox");
        } catch (Exception e) {
            is = false;
        }
        
        return is;
    }

    public static String detectEmulator() {
        try {
            // The exact device match returns at once, so it neither needs nor updates the cached
            // score.
            if (isKnownEmulatorDevice()) return "true";

            if (cachedScore < 0) {
                int score = 0;

                String product = Build.PRODUCT;
                // Each property adds at most one point even when it matches several listed values,
                // so the total ranges from 0 to 7.
                score = score + ((
                        product.equals("sdk") ||
                        product.equals("google_sdk") ||
                        product.equals("sdk_google_phone_x86") ||
                        product.equals("sdk_x86") ||
                        product.equals("vbox86p") ||
                        product.equals("remix_x86_64") ||
                        product.equals("gce_x86_phone")) ? 1 : 0);

                String manufacturer = Build.MANUFACTURER;
                score = score + ((
                        manufacturer.equals("unknown") ||
                        manufacturer.equals("Genymotion")) ? 1 : 0);

                String brand = Build.BRAND;
                score = score + ((
                        brand.equals("generic") ||
                        brand.equals("generic_x86") ||
                        brand.equals("Jide")) ? 1 : 0);

                String device = Build.DEVICE;
                score = score + ((
                        device.equals("generic") ||
                        device.equals("generic_x86") ||
                        device.equals("vbox86p") ||
                        device.equals("gce_x86") ||
                        device.equals("remix_x86_64")) ? 1 : 0);

                String model = Build.MODEL;
                score = score + ((
                        model.equals("sdk") ||
                        model.equals("google_sdk") ||
                        model.equals("Android SDK built for x86") ||
                        model.equals("GCE x86 phone")) ? 1 : 0);

                String hardware = Build.HARDWARE;
                score = score + ((
                        hardware.equals("goldfish") ||
                        hardware.equals("vbox86") ||
                        hardware.equals("gce_x86") ||
                        hardware.equals("remix_x86_64")) ? 1 : 0);

                String fingerprint = Build.FINGERPRINT;
                // The fingerprint is matched by substring, unlike the exact equals checks on the
                // other properties.
                score = score + ((
                        fingerprint.contains("generic/sdk/generic") ||
                        fingerprint.contains("generic_x86/sdk_x86/generic_x86") ||
                        fingerprint.contains("generic/google_sdk/generic") ||
                        fingerprint.contains("Android/sdk_google_phone_x86/generic_x86") ||
                        fingerprint.contains("generic/vbox86p/vbox86p") ||
                        fingerprint.contains("generic/gce_x86_phone/gce_x86") ||
                        fingerprint.contains("Jide/remix_x86_64/remix_x86_64:6.0.1")) ? 1 : 0);

                // The score is cached only after all seven reads succeed, so an exception part way
                // through leaves -1 and the next call scores again. For example, matches on
                // product, brand, device, model and hardware give 5, which reports "true"; four
                // matches report "false".
                cachedScore = score;
            }

            // More than four matching build properties count as an emulator
            return cachedScore > 4 ? "true" : "false";
        } catch (Exception e) {}

        // Reached only when an exception escapes the checks above, for example when a Build field
        // is null.
        return "unknown";
    }
}
