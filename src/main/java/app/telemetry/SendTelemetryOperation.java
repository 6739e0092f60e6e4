package app.telemetry;

import com.google.android.gms.common.internal.TelemetryData;

import android.os.RemoteException;
import com.google.android.gms.common.api.internal.RemoteCall;
import com.google.android.gms.common.internal.BaseGmsClient;
import com.google.android.gms.tasks.TaskCompletionSource;

/**
 * Sends one TelemetryData through the bound service client, then completes the task.
 */
public final class SendTelemetryOperation implements RemoteCall<TelemetryServiceClient, TaskCompletionSource<Void>> {

    public final TelemetryData telemetryData;

    public SendTelemetryOperation(TelemetryData telemetryData) {
        this.telemetryData = telemetryData;
    }

    @Override
    public final void accept(TelemetryServiceClient client, TaskCompletionSource<Void> taskSource) throws RemoteException {
        BaseGmsClient<TelemetryServiceProxy> serviceClient = (TelemetryServiceClient) client;
        TaskCompletionSource<Void> completionSource = taskSource;
        // Reading the static field makes sure TelemetryClient is initialised.
        int apiVersion = TelemetryClient.apiVersion;
        serviceClient.getService().log(this.telemetryData);
        // Only reached if log returns normally, so the task completes with null only after the
        // send.
        completionSource.setResult(null);
    }
}
