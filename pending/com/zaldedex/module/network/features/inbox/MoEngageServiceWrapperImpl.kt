package com.zaldedex.module.network.features.inbox

import model.Notification
import android.content.Context
import com.moengage.inbox.core.MoEInboxHelper
import notification.NotificationCache
import rg.a_2
import rg.r_2
import mapper.InboxNotificationMapper

class MoEngageServiceWrapperImpl constructor(
    private val context: Context,
    private val inbox: MoEInboxHelper,
) : NotificationCache {

    /**
     * Inbox entries are mapped to the app's Notification model before they are returned.
     */
    override fun fetchNotifications(): r_2<List<Notification>> {
        return r_2.m { inbox.i(context) }.o { InboxNotificationMapper.asExternalModel(it) }
    }

    /**
     * Delete and click both convert the app model back into an inbox notification before passing
     * it on.
     */
    override fun deleteNotification(notification: Notification): a_2 {
        return r_2.m { inbox.f(context, InboxNotificationMapper.toMoEngageInboxNotification(notification)) }
            .j { a_2.e() }
    }

    override fun setNotificationClicked(notification: Notification): a_2 {
        return r_2.m { inbox.k(context, InboxNotificationMapper.toMoEngageInboxNotification(notification)) }
            .j { a_2.e() }
    }
}
