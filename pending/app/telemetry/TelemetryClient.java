package app.telemetry;

import Ja.f_2;

import Va.h_2;

import android.content.Context;

import com.google.android.gms.common.internal.TelemetryData;

import wa.l_2;
import wa.m_2;

public final class TelemetryClient extends com.google.android.gms.common.api.b_2 implements l_2 {
    public static final int apiVersion;
    private static final com.google.android.gms.common.api.a_2.g_2 clientKey;
    private static final com.google.android.gms.common.api.a_2.a_3 clientBuilder;
    private static final com.google.android.gms.common.api.a_2 API;

    static {
        apiVersion = 0;
        // The key and factory that API is built from are the same instances held in clientKey and
        // clientBuilder.
        com.google.android.gms.common.api.a_2.g_2 key = new com.google.android.gms.common.api.a_2.g_2<>();
        clientKey = key;

        TelemetryClientFactory telemetryClientFactory = new TelemetryClientFactory();

        clientBuilder = telemetryClientFactory;
        API = new com.google.android.gms.common.api.a_2<>("ClientTelemetry.API", telemetryClientFactory, key);
    }

    public TelemetryClient(Context context, m_2 options) {
        // Every instance is built on the one static API, so all clients share its key and factory.
        super(context, API, options, com.google.android.gms.common.api.b_2.a_2.c);
    }

    @Override // wa.l_2
    public final h_2<Void> a(TelemetryData telemetryData) {
        com.google.android.gms.common.api.internal.d_2.a_2 builder;

        // The builder is fully configured before a() builds the call. The returned task completes
        // when SendTelemetryOperation calls c(null).
        builder = com.google.android.gms.common.api.internal.d_2.a();
        builder.d(f_2.a);
        builder.c(false);
        SendTelemetryOperation operation = new SendTelemetryOperation(telemetryData);
        builder.b(operation);
        return d(builder.a());
    }
}
