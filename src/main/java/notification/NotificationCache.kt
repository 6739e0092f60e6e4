/*
 * Reads cached notifications once as a Single and marks or deletes single entries as Completables.
 */
package notification

import io.reactivex.Completable
import io.reactivex.Single

interface NotificationCache {

    fun getNotifications(): Single<List<Notification>>

    fun markAsRead(notification: Notification): Completable

    fun delete(notification: Notification): Completable
}
