package app.telemetry;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;
import com.google.android.gms.common.internal.TelemetryData;
import com.google.android.gms.internal.base.zaa;
import com.google.android.gms.internal.base.zac;

/**
 * Client side of Play services' IClientTelemetryService: log() sends one TelemetryData as a one-way
 * call (transaction 1).
 */
public final class TelemetryServiceProxy extends zaa {
    public TelemetryServiceProxy(IBinder binder) {
        super(binder, "com.google.android.gms.common.internal.service.IClientTelemetryService");
    }

    public void log(TelemetryData telemetryData) throws RemoteException {
        Parcel data = zaa();
        zac.zab(data, telemetryData);
        zad(1, data);
    }
}
