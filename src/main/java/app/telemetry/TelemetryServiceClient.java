package app.telemetry;

import com.google.android.gms.common.api.internal.ConnectionCallbacks;
import com.google.android.gms.common.api.internal.OnConnectionFailedListener;
import com.google.android.gms.common.internal.ClientSettings;
import com.google.android.gms.common.internal.GmsClient;
import com.google.android.gms.common.internal.TelemetryLoggingOptions;
import com.google.android.gms.internal.base.zad;

import android.content.Context;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Looper;

import androidx.annotation.NonNull;

import com.google.android.gms.common.Feature;

/**
 * Binds by the action in getStartServiceAction() and the interface name in getServiceDescriptor(). Both strings must match the service
 * side exactly.
 */
public final class TelemetryServiceClient extends GmsClient<TelemetryServiceProxy> {
    private final TelemetryLoggingOptions clientSettings;

    public TelemetryServiceClient(Context context, Looper looper, ClientSettings settings, TelemetryLoggingOptions options, ConnectionCallbacks callbacks, OnConnectionFailedListener failureListener) {
        super(context, looper, 270, settings, callbacks, failureListener);
        this.clientSettings = options;
    }

    @Override
    protected final Bundle getGetServiceRequestExtraArgs() {
        // Connection extras come from the options object given at construction.
        return this.clientSettings.zaa();
    }

    @Override
    @NonNull
    protected final String getServiceDescriptor() {
        return "com.google.android.gms.common.internal.service.IClientTelemetryService";
    }

    @Override
    @NonNull
    protected final String getStartServiceAction() {
        return "com.google.android.gms.common.telemetry.service.START";
    }

    @Override
    protected final boolean getUseDynamicLookup() {
        return true;
    }

    @Override
    public final int getMinApkVersion() {
        return 203400000;
    }

    @Override
    protected final TelemetryServiceProxy createServiceInterface(IBinder iBinder) {
        // A null binder yields a null interface rather than a wrapper.
        if (iBinder == null) {
            return null;
        }

        // The name queried here must stay equal to the one getServiceDescriptor() returns. An
        // in-process binder already implementing TelemetryServiceProxy is used directly; any other
        // binder is wrapped in a new TelemetryServiceProxy.
        IInterface localInterface = iBinder.queryLocalInterface("com.google.android.gms.common.internal.service.IClientTelemetryService");
        return localInterface instanceof TelemetryServiceProxy ?
                (TelemetryServiceProxy) localInterface :
                new TelemetryServiceProxy(iBinder);
    }

    @Override
    public final Feature[] getApiFeatures() {
        return zad.zad;
    }
}
