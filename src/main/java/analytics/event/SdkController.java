/*
 * Process-wide controller that keeps the SDK lifecycle state under a ReentrantLock and runs its
 * work on its own executor. init resets the state to 1 and queues an InitTask, which later sets 2
 * on success or 4/5 on failure. init sets 3 directly when the context or settings are missing.
 * State 2 counts as active, and 3, 4 and 5 count as stopped. Stopped calls drop results, log
 * messages and events. logMessage and sendEvent also recheck isActive when their queued task runs.
 */
package analytics.event;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.forter.mobile.fortersdk.SdkEventType;

import app.config2.SdkSettings;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.locks.ReentrantLock;

public final class SdkController implements ResultCallback {
    public static final SdkController INSTANCE = new SdkController();
    public final ExecutorService executor;
    /**
     * The state is 1 at construction and at the start of init. All writes go through setState.
     */
    public volatile int state;
    public final ReentrantLock stateLock;

    public SdkController() {
        this.state = 1;
        this.executor = SdkUtils.createExecutor();
        this.stateLock = new ReentrantLock();
    }

    public final void setState(int newState) {
        this.stateLock.lock();
        this.state = newState;
        this.stateLock.unlock();
    }

    public final boolean isActive() {
        this.stateLock.lock();
        final int current = this.state;
        this.stateLock.unlock();
        return current == 2;
    }

    /**
     * Returns true for state 5, 4 or 3, and each comparison takes its own locked read.
     */
    public final boolean isStopped() {
        this.stateLock.lock();
        final int first = this.state;
        this.stateLock.unlock();
        if (first != 5) {
            this.stateLock.lock();
            final int second = this.state;
            this.stateLock.unlock();
            if (second != 4) {
                this.stateLock.lock();
                final int third = this.state;
                this.stateLock.unlock();
                return third == 3;
            }
        }
        return true;
    }

    @Override
    public final void onResult(final SdkEventType sdkEventType, final Object o) {
        // init and InitTask report INIT_FAILURE before they set a stopped state, so those failures
        // still pass this check.
        if (!this.isStopped() && ForterClient.instance != null) {
            this.executor.execute(new Runnable() {
                @Override
                public final void run() {
                    try {
                        // Throwables from the client callback are swallowed on the executor
                        // thread.
                        ForterClient.instance.onResult(sdkEventType, o);
                    } catch (Throwable t) {}
                }
            });
        }
    }

    public final void onActivityEvent(final int eventType, final Activity activity) {
        // eventType 0 throws a NullPointerException. Since index is eventType - 1, type 2 marks
        // the app foreground and type 4 marks it background, and both are applied before the
        // stopped check.
        if (eventType == 0) {
            throw null;
        }
        final int index = eventType - 1;
        if (index != 1) {
            if (index == 3) {
                Config.ensureInstance();
                Config.instance.setForeground(false);
            }
        } else {
            synchronized (Config.class) {}
            Config.instance.setForeground(true);
        }
        if (this.isStopped()) {
            return;
        }
        if (this.isActive()) {
            final ForterClient client = ForterClient.instance;
            if (activity != null) {
                Intent intent;
                try {
                    client.onActivityEvent(eventType, activity.getApplicationContext());
                    // Only an event matching type 3 under ActivityEventTypes.isSame goes on to
                    // read the activity's intent and queue an ActivityIntentTask on the shared
                    // ExecutorHolder executor.
                    if (!ActivityEventTypes.isSame(eventType, 3)) {
                        return;
                    }
                    intent = activity.getIntent();
                } catch (Throwable e) {
                    client.logMessage(String.format("ForterClient::activityEvent(withActivity) -> got exception: %s", e.getMessage()),
                            null);
                    return;
                }
                try {
                    ExecutorHolder.executor.execute(new ActivityIntentTask(intent));
                } catch (Throwable e) {}
            }
        }
    }

    public final void init(final Context context, final SdkSettings settings) {
        // The state goes back to 1 first, so after a failed start a new init makes isStopped false
        // again until InitTask finishes.
        this.setState(1);
        if (context != null && context.getApplicationContext() != null) {
            if (settings == null) {
                this.onResult(SdkEventType.INIT_FAILURE, null);
                this.setState(3);
                return;
            }
            this.executor.execute(new InitTask(this, settings, context));
            return;
        }
        this.onResult(SdkEventType.INIT_FAILURE, null);
        this.setState(3);
    }

    /**
     * The message is dropped if the controller is stopped now, and the queued task forwards it
     * only if the state is 2 when it runs.
     */
    public final void logMessage(final String tag, final String message) {
        if (this.isStopped()) {
            return;
        }
        this.executor.execute(new Runnable() {
            @Override
            public final void run() {
                if (SdkController.this.isActive()) {
                    ForterClient.instance.logMessage(tag, message);
                }
            }
        });
    }

    /**
     * Returns true once the event is queued, not once it is delivered. The task submits the event
     * only if the state is 2 at run time.
     */
    public final boolean sendEvent(final Event event) {
        if (isStopped()) {
            return false;
        }
        this.executor.execute(new Runnable() {
            @Override
            public final void run() {
                if (SdkController.this.isActive()) {
                    ForterClient.instance.submitEvent(event, true);
                }
            }
        });
        return true;
    }
}
