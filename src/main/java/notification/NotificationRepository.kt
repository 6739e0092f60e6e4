package notification

import io.reactivex.Completable
import io.reactivex.Flowable

interface NotificationRepository {

    fun getUnreadCount(): Flowable<Int>

    fun getNotifications(): Flowable<List<Notification>>

    fun markAsRead(notification: Notification): Completable

    fun delete(notification: Notification): Completable

    /**
     * fetchNotifications takes no arguments: the implementation fetches the inbox and stores it for
     * getNotifications.
     */
    fun fetchNotifications(): Completable
}
