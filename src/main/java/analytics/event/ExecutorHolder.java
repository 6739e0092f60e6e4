/*
 * Holds one shared executor, created by SdkUtils when the class loads.
 */
package analytics.event;

import java.util.concurrent.ExecutorService;

public abstract class ExecutorHolder {
    public static final ExecutorService executor = SdkUtils.createExecutor();
}
