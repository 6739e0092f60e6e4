/*
 * Runnable that records an account identifier and then submits an ACCOUNT_ID_ADDED tracking event.
 * A merchant account ID goes into the client's settings, and any other ID type goes into the
 * shared AccountIdStore map.
 */
package analytics.event;

import com.forter.mobile.fortersdk.models.ForterAccountIDType;
import com.forter.mobile.fortersdk.models.TrackType;

public final class AccountIdTask implements Runnable {
    public final SdkController owner;
    public final ForterAccountIDType accountIdType;
    public final String accountId;

    public AccountIdTask(SdkController owner, ForterAccountIDType accountIdType, String accountId) {
        this.owner = owner;
        this.accountIdType = accountIdType;
        this.accountId = accountId;
    }

    @Override
    public void run() {
        // Once the owning controller is inactive, nothing is stored and no event is sent.
        if (!this.owner.isActive()) return;

        ForterClient client = ForterClient.instance;
        ForterAccountIDType idType = this.accountIdType;
        String id = this.accountId;

        if (idType == ForterAccountIDType.MERCHANT_ACCOUNT_ID) {
            // Merchant IDs need configured settings; without them the task exits silently.
            if (!client.isConfigured()) return;
            client.settings.setAccountId(id);
        } else {
            // The class-level lock serializes writers of the shared map; if the put throws, the
            // task returns without sending the event.
            synchronized (AccountIdStore.class) {
                try {
                    AccountIdStore.accountIds.put(idType, id);
                } catch (Exception e) {
                    return;
                }
            }
        }

        TrackType eventType = TrackType.ACCOUNT_ID_ADDED;
        client.submitEvent(new TrackEvent(System.currentTimeMillis(), eventType), true);
    }
}
