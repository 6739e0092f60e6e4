package app.telemetry;

import Ja.f_2;

import android.content.Context;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Looper;

import androidx.annotation.NonNull;

import com.google.android.gms.common.Feature;

import va.h_2;

import wa.m_2;

/**
 * Binds by the action in F() and the interface name in E(). Both strings must match the service
 * side exactly.
 */
public final class TelemetryServiceClient extends com.google.android.gms.common.internal.c_2 {
    private final m_2 clientSettings;

    public TelemetryServiceClient(Context context, Looper looper, wa.b_2 settings, m_2 options, va.c_2 callbacks, h_2 failureListener) {
        super(context, looper, 270, settings, callbacks, failureListener);
        this.clientSettings = options;
    }

    @Override // com.google.android.gms.common.internal.b_2
    protected final Bundle A() {
        // Connection extras come from the options object given at construction.
        return this.clientSettings.b();
    }

    @Override // com.google.android.gms.common.internal.b_2
    @NonNull
    protected final String E() {
        return "com.google.android.gms.common.internal.service.IClientTelemetryService";
    }

    @Override // com.google.android.gms.common.internal.b_2
    @NonNull
    protected final String F() {
        return "com.google.android.gms.common.telemetry.service.START";
    }

    @Override // com.google.android.gms.common.internal.b_2
    protected final boolean I() {
        return true;
    }

    @Override // com.google.android.gms.common.internal.b_2, com.google.android.gms.common.api.a_2.f_2
    public final int m() {
        return 203400000;
    }

    @Override // com.google.android.gms.common.internal.b_2
    protected final IInterface s(IBinder iBinder) {
        // A null binder yields a null interface rather than a wrapper.
        if (iBinder == null) {
            return null;
        }

        // The name queried here must stay equal to the one E() returns. An in-process binder
        // already implementing ya.a_2 is used directly; any other binder is wrapped in a new
        // ya.a_2.
        IInterface localInterface = iBinder.queryLocalInterface("com.google.android.gms.common.internal.service.IClientTelemetryService");
        return localInterface instanceof ya.a_2 ?
                (ya.a_2) localInterface :
                new ya.a_2(iBinder);
    }

    @Override // com.google.android.gms.common.internal.b_2
    public final Feature[] v() {
        return f_2.b;
    }
}
