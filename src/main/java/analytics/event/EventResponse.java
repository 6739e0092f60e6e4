/*
 * One HTTP reply, status code and body text; EventSender records an exception as code -1.
 */
package analytics.event;

public final class EventResponse {
    public final int code;
    public final String body;

    public EventResponse(int code, String body) {
        this.code = code;
        this.body = body;
    }

    public boolean isSuccessful() {
        return code >= 200 && code < 300;
    }
}
