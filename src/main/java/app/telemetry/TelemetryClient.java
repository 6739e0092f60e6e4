/*
 * Sends TelemetryData to a Play services telemetry service through the GoogleApi machinery. Static
 * initialisation creates the client key, the TelemetryClientFactory that builds
 * TelemetryServiceClient connections, and the Api descriptor that ties them together; each
 * TelemetryClient instance connects through that Api. log wraps the data in a
 * SendTelemetryOperation and submits it as a best-effort write, whose task completes once the
 * operation has called the service.
 */
package app.telemetry;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.GoogleApi;
import com.google.android.gms.common.api.internal.TaskApiCall;
import com.google.android.gms.common.internal.TelemetryLoggingClient;
import com.google.android.gms.common.internal.TelemetryLoggingOptions;
import com.google.android.gms.internal.base.zad;
import com.google.android.gms.tasks.Task;
import android.content.Context;

import com.google.android.gms.common.internal.TelemetryData;

public final class TelemetryClient extends GoogleApi<TelemetryLoggingOptions> implements TelemetryLoggingClient {
    public static final int apiVersion;
    private static final Api.ClientKey<TelemetryServiceClient> clientKey;
    private static final Api.AbstractClientBuilder<TelemetryServiceClient, TelemetryLoggingOptions> clientBuilder;
    private static final Api<TelemetryLoggingOptions> API;

    static {
        apiVersion = 0;
        Api.ClientKey<TelemetryServiceClient> key = new Api.ClientKey<>();
        clientKey = key;

        TelemetryClientFactory telemetryClientFactory = new TelemetryClientFactory();

        clientBuilder = telemetryClientFactory;
        API = new Api<>("ClientTelemetry.API", telemetryClientFactory, key);
    }

    public TelemetryClient(Context context, TelemetryLoggingOptions options) {
        super(context, API, options, GoogleApi.Settings.DEFAULT_SETTINGS);
    }

    @Override
    public final Task<Void> log(TelemetryData telemetryData) {
        TaskApiCall.Builder<TelemetryServiceClient, Void> builder;

        builder = TaskApiCall.builder();
        // The required features are fixed to zad.zaa, and auto-resolution is off, so no attempt is
        // made to resolve them when the service lacks them.
        builder.setFeatures(zad.zaa);
        builder.setAutoResolveMissingFeatures(false);
        SendTelemetryOperation operation = new SendTelemetryOperation(telemetryData);
        builder.run(operation);
        return doBestEffortWrite(builder.build());
    }
}
