/*
 * Makes one blocking HTTP request per call and returns the status code with the whole body,
 * decoded as UTF-8, in an EventResponse. The same timeoutMs bounds connecting and each read.
 * Failures to connect or write propagate as exceptions, while HTTP error statuses return normally
 * with the error body.
 */
package analytics.event;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Plain HTTP calls with the SDK's socket timeout.
 */
public final class HttpClient {
    private final TimeoutConfig timeouts;

    public HttpClient(TimeoutConfig timeouts) {
        this.timeouts = timeouts;
    }

    public EventResponse request(String method, String url, String body) throws Exception {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        try {
            connection.setConnectTimeout(timeouts.timeoutMs);
            connection.setReadTimeout(timeouts.timeoutMs);
            connection.setRequestMethod(method);
            // Only a non-null body turns on output and is sent as JSON; null sends no request
            // body.
            if (body != null) {
                connection.setDoOutput(true);
                connection.setRequestProperty("Content-Type", "application/json");
                try (OutputStream out = connection.getOutputStream()) {
                    out.write(body.getBytes("UTF-8"));
                }
            }
            int code = connection.getResponseCode();
            // Codes 400 and up carry their body on the error stream, which can be null. For
            // example, a 404 with no error body returns EventResponse(404, "").
            InputStream in = code < 400 ? connection.getInputStream() : connection.getErrorStream();
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            if (in != null) {
                try (InputStream stream = in) {
                    byte[] buffer = new byte[4096];
                    int n;
                    while ((n = stream.read(buffer)) > 0) bytes.write(buffer, 0, n);
                }
            }
            return new EventResponse(code, bytes.toString("UTF-8"));
        } finally {
            // Runs on every path, including a thrown exception, so the connection is released
            // after each call.
            connection.disconnect();
        }
    }
}
