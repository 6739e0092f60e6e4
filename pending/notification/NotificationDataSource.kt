package notification

import notificationmodel.Notification
import rg.a_2
import rg.g_2

/**
 * deleteAll removes only the notifications passed in, while the repository's clearAll takes no
 * list.
 */
interface NotificationDataSource {

    fun getUnreadCount(): g_2<Int>

    fun getNotifications(): g_2<List<Notification>>

    fun markAsRead(notification: Notification): a_2

    fun delete(notification: Notification): a_2

    fun deleteAll(notifications: List<Notification>): a_2
}
