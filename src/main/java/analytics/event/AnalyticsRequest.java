/*
 * A GET request, method 1, carrying extra headers and no result callback.
 */
package analytics.event;

import java.util.Map;

public final class AnalyticsRequest extends BaseEvent {
    public final Map<String, String> headers;

    public AnalyticsRequest(String url, Map<String, String> headers) {
        super(1, url, null);
        this.headers = headers;
    }
}
