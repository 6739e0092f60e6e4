package shipping

import inboxlocal.NotificationMessage
import io.reactivex.Completable
import io.reactivex.Flowable

/**
 * Room DAO of the `notification_message` table (AppDatabase's notificationDao, implemented by
 * [ShippingAddressDao_Impl]).
 */
abstract class ShippingAddressDao {
    abstract fun getAll(): Flowable<List<NotificationMessage>>
    abstract fun markAsRead(id: Long): Completable
    abstract fun delete(id: Long): Completable
    abstract fun update(message: NotificationMessage): Completable
    abstract fun insertAll(messages: List<NotificationMessage>)
    abstract fun clear()
}
