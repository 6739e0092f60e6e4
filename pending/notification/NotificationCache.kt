package notification

import notificationmodel.Notification
import rg.a_2
import rg.r_2

/**
 * Narrower than the data source: there is no unread count and no bulk delete.
 */
interface NotificationCache {

    fun getNotifications(): r_2<List<Notification>>

    fun markAsRead(notification: Notification): a_2

    fun delete(notification: Notification): a_2
}
