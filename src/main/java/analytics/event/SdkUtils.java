package analytics.event;

import java.security.MessageDigest;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import org.json.JSONArray;

/**
 * Small helpers shared by the SDK's tasks: a one-thread executor, blank checks and value hashing.
 */
public final class SdkUtils {
    public static ExecutorService createExecutor() {
        return Executors.newSingleThreadExecutor();
    }

    public static boolean isBlank(String value) {
        return value == null || value.trim().isEmpty();
    }

    public static boolean isEmpty(JSONArray array) {
        return array == null || array.length() == 0;
    }

    /**
     * Hex digest of the text with the named algorithm ("sha256", "sha1", "md5"); null when the
     * algorithm is unknown.
     */
    public static String hash(String text, String hashType) {
        String algorithm;
        switch (hashType.toLowerCase()) {
            case "sha256": algorithm = "SHA-256"; break;
            case "sha1": algorithm = "SHA-1"; break;
            case "md5": algorithm = "MD5"; break;
            default: return null;
        }
        try {
            byte[] digest = MessageDigest.getInstance(algorithm).digest(text.getBytes("UTF-8"));
            StringBuilder sb = new StringBuilder();
            for (byte b : digest) sb.append(String.format("%02x", b));
            return sb.toString();
        } catch (Exception e) {
            return null;
        }
    }
}
