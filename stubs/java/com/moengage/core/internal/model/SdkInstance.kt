// Stand-in for the MoEngage SDK (the registry does not serve it): only the members the app calls, written from its callers.
package com.moengage.core.internal.model

import android.content.Context
import com.moengage.core.DataCenter
import com.moengage.core.config.LogConfig
import com.moengage.core.internal.executor.Task
import com.moengage.core.internal.logger.Logger
import com.moengage.core.internal.rest.RestClient
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

class SdkInstance(
    val context: Context,
    appId: String,
    dataCenter: DataCenter,
    val logConfig: LogConfig?
) {
    val config = InstanceConfig(appId, dataCenter)
    val instanceMeta = InstanceMeta(appId)
    val logger = Logger("MoEngage_$appId")
    val taskManager = TaskManager()
    val restClient = RestClient(dataCenter)

    class InstanceConfig(val appId: String, val dataCenter: DataCenter)

    class InstanceMeta(val instanceId: String)

    /** Runs the SDK's background work on one thread, in order. */
    class TaskManager {
        private val executor: ExecutorService = Executors.newSingleThreadExecutor()

        fun execute(runnable: Runnable) {
            executor.execute(runnable)
        }

        fun execute(task: Task) = executor.execute(task.runnable)

        fun submit(task: Task) = executor.execute(task.runnable)

        fun post(task: Task) = executor.execute(task.runnable)
    }
}
