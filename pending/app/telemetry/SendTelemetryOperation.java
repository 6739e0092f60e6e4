package app.telemetry;

import com.google.android.gms.common.internal.TelemetryData;

import va.i_2;

/**
 * Sends one TelemetryData through the bound service client, then completes the task.
 */
public final class SendTelemetryOperation implements i_2 {

    public final TelemetryData telemetryData;

    public SendTelemetryOperation(TelemetryData telemetryData) {
        this.telemetryData = telemetryData;
    }

    @Override // va.i_2
    public final void a(Object client, Object taskSource) {
        com.google.android.gms.common.internal.b_2 serviceClient = (TelemetryServiceClient) client;
        Va.i_2 completionSource = (Va.i_2) taskSource;
        // Reading the static field makes sure TelemetryClient is initialised.
        int apiVersion = TelemetryClient.apiVersion;
        ((ya.a_2) serviceClient.D()).J0(this.telemetryData);
        // Only reached if J0 returns normally, so the task completes with null only after the
        // send.
        completionSource.c(null);
    }
}
