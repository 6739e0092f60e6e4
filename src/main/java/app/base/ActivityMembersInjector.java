/*
 * Writes the given SchedulerProvider straight into a BaseSchedulerActivity's scheduler field,
 * replacing any earlier value.
 */
package app.base;

import app.rx.schedulers2.SchedulerProvider;

public final class ActivityMembersInjector {
    public static void injectDispatcher(BaseSchedulerActivity instance,
                                        SchedulerProvider dispatcher) {
        instance.scheduler = dispatcher;
    }
}
