/*
 * Runnable that builds an app/netstat event, fills its lps section from the device when the stored
 * configuration asks for it, and sends the event through the controller.
 */
package analytics.event;

import android.content.Context;

import org.json.JSONObject;

public final class NetstatTask implements Runnable {
    public final Context context;

    public NetstatTask(Context context) {
        this.context = context;
    }

    @Override
    public void run() {
        NetstatEvent event = new NetstatEvent(System.currentTimeMillis());

        Context context = this.context;
        NameValue[] netstatConfig = ConfigStore.getPairs("app/netstat");
        // Without app/netstat configuration, nothing is collected and no event is sent.
        if (netstatConfig != null) {
            try {
                JSONObject lpsConfig = ConfigUtils.getObject(netstatConfig, "lps");
                if (lpsConfig != null) {
                    JSONObject lpsData = NetstatCollector.collectLps(context, lpsConfig);
                    event.data.put("lps", lpsData);
                }
            } catch (Throwable e){
                SdkController controller = SdkController.INSTANCE;
                String message = String.format("Failed generating event %s", "app/netstat");
                controller.logMessage(message, e.toString());
            }

            SdkController.INSTANCE.sendEvent(event);
        }
    }
}
