package app.telemetry;

import android.content.Context;
import android.os.Looper;

import va.h_2;

import wa.m_2;

/**
 * Each call builds a new TelemetryServiceClient; TelemetryClient registers this builder under
 * "ClientTelemetry.API".
 */
final class TelemetryClientFactory extends com.google.android.gms.common.api.a_2.a_3 {
    @Override // com.google.android.gms.common.api.a_2.a_3
    public final com.google.android.gms.common.api.a_2.f_2 b(Context context, Looper looper, wa.b_2 settings, Object options, va.c_2 callbacks, h_2 failureListener) {
        // The options must be an m_2, or the cast throws.
        m_2 telemetryOptions = (m_2) options;
        return new TelemetryServiceClient(context, looper, settings, telemetryOptions, callbacks, failureListener);
    }
}
