/*
 * Serves notifications from the local database through its notification DAO: rows from the getAll
 * stream are mapped to domain notifications, and read marks, deletions and bulk inserts are
 * written back by id or list. The list and the unread count both derive from the same getAll
 * stream.
 */
package com.zaldedex.module.local.features.inbox

import com.zaldedex.module.local.AppDatabase
import notification.Notification
import inboxlocal.NotificationMessage
import inboxmapper.toCategoryList
import inboxmapper.toDomainCategoryList
import notification.NotificationDataSource
import io.reactivex.Completable
import io.reactivex.Flowable

internal class NotificationMessagesLocalSourceImpl(
    private val database: AppDatabase
) : NotificationDataSource {

    /**
     * After mapping, the list is re-sorted by id, highest first, whatever order the DAO returns;
     * ids 3, 7, 5 emit as 7, 5, 3.
     */
    override fun getNotifications(): Flowable<List<Notification>> {
        return database
            .notificationDao()
            .getAll().map { roomDataList: List<NotificationMessage> ->
                roomDataList.toDomainCategoryList().sortedByDescending { it.id }
            }
    }

    override fun markAsRead(notification: Notification): Completable {
        return database.notificationDao().markAsRead(notification.id)
    }

    /**
     * Unread rows are filtered in memory from the full row list, so each getAll emission yields a
     * fresh count.
     */
    override fun getUnreadCount(): Flowable<Int> {
        return database
            .notificationDao()
            .getAll().map { roomDataList: List<NotificationMessage> -> roomDataList.filter { it.isUnread } }
            .map { it.size }
    }

    override fun delete(notification: Notification): Completable =
        database.notificationDao().delete(notification.id)

    override fun saveNotifications(notifications: List<Notification>): Completable {
        // The insert runs on the subscribing thread only when subscribed.
        return Completable.create { emitter ->
            database.notificationDao().insertAll(notifications.toCategoryList())
            emitter.onComplete()
        }
    }
}
