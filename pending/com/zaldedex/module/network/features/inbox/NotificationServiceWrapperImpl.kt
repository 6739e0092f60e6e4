/*
 * Adapts MoEInboxHelper to NotificationServiceWrapper: each method makes one helper call with the
 * stored context inside t_2.n, converting notifications to the network model with asNetworkModel
 * and results back with asExternalModel.
 */
package com.zaldedex.module.network.features.inbox

import mapper.asExternalModel
import mapper.asNetworkModel
import android.content.Context
import com.moengage.inbox.core.MoEInboxHelper
import service.NotificationServiceWrapper
import model.InboxNotification
import tf.a_2
import tf.t_2

class NotificationServiceWrapperImpl(
    private val context: Context,
    private val inbox: MoEInboxHelper
) : NotificationServiceWrapper {

    override fun fetchNotifications(): t_2<List<InboxNotification>> =
        t_2.n { inbox.i(context) }
            .p { it.asExternalModel() }

    /**
     * Click and delete pass k a lambda that ignores its input and returns a_2.e(), so callers get
     * only an a_2.
     */
    override fun setNotificationClicked(notification: InboxNotification): a_2 =
        t_2.n { inbox.k(context, notification.asNetworkModel()) }
            .k { a_2.e() }

    override fun deleteNotification(notification: InboxNotification): a_2 =
        t_2.n { inbox.f(context, notification.asNetworkModel()) }
            .k { a_2.e() }
}
