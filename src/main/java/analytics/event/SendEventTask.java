/*
 * Runnable that submits one event to the client with force always true, and only while its owning
 * controller is active. The constructor takes a JsonEvent.
 */
package analytics.event;

public final class SendEventTask implements Runnable {
    public final SdkController owner;
    public final Event event;
    public final boolean force;

    public SendEventTask(SdkController owner, JsonEvent event) {
        this.owner = owner;
        this.event = event;
        this.force = true;
    }

    @Override
    public void run() {
        if (!this.owner.isActive()) return;

        ForterClient client = ForterClient.instance;
        boolean force = this.force;
        client.submitEvent(this.event, force);
    }
}
