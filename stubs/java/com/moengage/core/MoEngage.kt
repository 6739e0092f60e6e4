// Stand-in for the MoEngage SDK (the registry does not serve it): only the members the app calls, written from its callers.
package com.moengage.core

import android.app.Application
import com.moengage.core.config.LogConfig
import com.moengage.core.config.NotificationConfig
import com.moengage.core.internal.SdkInstanceManager
import com.moengage.core.internal.model.SdkInstance

class MoEngage private constructor(val builder: Builder) {

    class Builder(val application: Application, val appId: String) {
        var notificationConfig: NotificationConfig? = null
            private set
        var logConfig: LogConfig? = null
            private set
        var dataCenter: DataCenter = DataCenter.DATA_CENTER_1
            private set

        fun configureNotificationMetaData(config: NotificationConfig): Builder = apply { notificationConfig = config }

        fun configureLogs(config: LogConfig): Builder = apply { logConfig = config }

        fun setDataCenter(dataCenter: DataCenter): Builder = apply { this.dataCenter = dataCenter }

        fun build(): MoEngage = MoEngage(this)
    }

    companion object {
        /** Registers the default instance; its server is the setting moengage.base.url (default the data centre's host). */
        @JvmStatic
        fun initialiseDefaultInstance(moEngage: MoEngage) {
            val builder = moEngage.builder
            SdkInstanceManager.addInstance(
                SdkInstance(builder.application, builder.appId, builder.dataCenter, builder.logConfig),
                isDefault = true
            )
        }
    }
}
