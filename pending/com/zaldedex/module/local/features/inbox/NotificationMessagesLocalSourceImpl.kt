package com.zaldedex.module.local.features.inbox

import com.zaldedex.module.local.AppDatabase
import inboxdomain.Notification
import inboxlocal.NotificationMessage
import inboxmapper.toCategory
import inboxmapper.toCategoryList
import inboxmapper.toDomainCategoryList
import notification.NotificationDataSource
import rg.a_2
import rg.g_2

internal class NotificationMessagesLocalSourceImpl(
    private val database: AppDatabase
) : NotificationDataSource {

    override fun getNotificationMessages(): g_2<List<Notification>> {
        return database
            .notificationDao()
            .getAll().v { roomDataList: List<NotificationMessage> ->
                roomDataList.toDomainCategoryList().sortedByDescending { it.id }
            }
    }

    override fun markAsRead(notification: Notification): a_2 {
        return database.notificationDao().markAsRead(notification.id)
    }

    override fun getUnreadNotificationsCount(): g_2<Int> {
        return database
            .notificationDao()
            .getAll().v { roomDataList: List<NotificationMessage> -> roomDataList.filter { it.isUnread } }
            .v { it.size }
    }

    override fun delete(notification: Notification): a_2 =
        database.notificationDao().update(notification.copy(isRead = false).toCategory())

    override fun deleteAll(notifications: List<Notification>): a_2 {
        return a_2.f { emitter ->
            database.notificationDao().insertAll(notifications.toCategoryList())
            emitter.a()
        }
    }
}
