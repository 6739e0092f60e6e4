/*
 * Counts system and data network hits; the constructor seeds one of them with 1.
 */
package analytics.event;

import org.json.JSONException;
import org.json.JSONObject;

public final class NetworkCounter {
    public int dataCount = 0;
    public int systemCount = 0;

    public NetworkCounter(boolean isSystem) {
        if (isSystem) systemCount = 1;
        else dataCount = 1;
    }

    public final JSONObject toJson() throws JSONException {
        JSONObject json = new JSONObject();
        // Zero counts are omitted, so new NetworkCounter(true) serialises as {"system":1}.
        if (systemCount > 0) json.put("system", systemCount);
        if (dataCount > 0) json.put("data", dataCount);
        return json;
    }
}
