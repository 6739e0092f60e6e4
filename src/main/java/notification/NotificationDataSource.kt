package notification

import io.reactivex.Completable
import io.reactivex.Flowable

/**
 * saveNotifications stores the notifications passed in, while the repository's fetchNotifications
 * takes no list.
 */
interface NotificationDataSource {

    fun getUnreadCount(): Flowable<Int>

    fun getNotifications(): Flowable<List<Notification>>

    fun markAsRead(notification: Notification): Completable

    fun delete(notification: Notification): Completable

    fun saveNotifications(notifications: List<Notification>): Completable
}
