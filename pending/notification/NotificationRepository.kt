package notification

import notificationmodel.Notification
import rg.a_2
import rg.g_2

interface NotificationRepository {

    fun getUnreadCount(): g_2<Int>

    fun getNotifications(): g_2<List<Notification>>

    fun markAsRead(notification: Notification): a_2

    fun delete(notification: Notification): a_2

    /**
     * clearAll takes no arguments, so the implementation decides which notifications are removed.
     */
    fun clearAll(): a_2
}
