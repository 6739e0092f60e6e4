/*
 * Keeps the local notification store in step with NotificationCache. Reads and the unread count
 * come from the local source, while delete and markAsRead go to the cache first and then to the
 * local store.
 */
package com.zaldedex.module.data.features.inbox

import notification.NotificationCache
import notification.NotificationDataSource
import notification.NotificationRepository
import io.reactivex.Completable
import io.reactivex.Flowable
import notification.Notification

internal class NotificationMessagesRepositoryImpl(
    private val moEngage: NotificationCache,
    private val local: NotificationDataSource,
) : NotificationRepository {

    override fun delete(notification: Notification): Completable {
        // andThen subscribes to the local delete only after the cache delete completes, so a cache
        // failure leaves the local copy unchanged.
        return moEngage.delete(notification).andThen(local.delete(notification))
    }

    override fun getNotifications(): Flowable<List<Notification>> {
        return local.getNotifications()
    }

    override fun fetchNotifications(): Completable {
        // The cache's list is handed whole to saveNotifications; an error from the cache fetch
        // skips the save.
        return moEngage.getNotifications()
            .flatMapCompletable { messages -> local.saveNotifications(messages) }
    }

    override fun markAsRead(notification: Notification): Completable {
        return moEngage.markAsRead(notification).andThen(local.markAsRead(notification))
    }

    override fun getUnreadCount(): Flowable<Int> {
        return local.getUnreadCount()
    }
}
