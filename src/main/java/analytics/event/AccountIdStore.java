/*
 * Keeps a process-wide map from account id type to id and turns it into a JSON object keyed by
 * each type's enum name.
 */
package analytics.event;

import com.forter.mobile.fortersdk.models.ForterAccountIDType;
import java.util.HashMap;
import java.util.Map;
import org.json.JSONObject;

/**
 * Account ids other than the merchant's, by type; TrackEvent sends them as unique_ids.
 */
public final class AccountIdStore {
    public static final Map<ForterAccountIDType, String> accountIds = new HashMap<>();

    public static synchronized JSONObject getIds() {
        JSONObject ids = new JSONObject();
        for (Map.Entry<ForterAccountIDType, String> entry : accountIds.entrySet()) {
            try {
                // A null id removes its type from the object, and an exception from put skips only
                // that entry while the rest are still copied.
                ids.put(entry.getKey().name(), entry.getValue());
            } catch (Exception ignored) {
            }
        }
        return ids;
    }
}
