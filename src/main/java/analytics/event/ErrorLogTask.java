/*
 * Runnable that passes its stored message to the client's error log, only while its owning
 * controller is active; it always passes null as the second argument.
 */
package analytics.event;

public final class ErrorLogTask implements Runnable {
    public final SdkController owner;
    public final String message;

    public ErrorLogTask(SdkController owner, String message) {
        this.owner = owner;
        this.message = message;
    }

    @Override
    public void run() {
        if (!this.owner.isActive()) return;

        ForterClient client = ForterClient.instance;
        client.logError(this.message, null);
    }
}
