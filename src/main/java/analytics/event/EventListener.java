/*
 * ForterClient.dispatchEvent calls onEvent on each listener before queueing the request.
 */
package analytics.event;

public interface EventListener {
    void onEvent(BaseEvent event);
}
