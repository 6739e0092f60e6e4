/*
 * Adapts the MoEngage inbox helper to the NotificationCache interface by wrapping each blocking
 * helper call in an RxJava source that runs only when subscribed. Notifications pass through
 * InboxNotificationMapper in both directions, and the stored context goes to every helper call.
 */
package com.zaldedex.module.network.features.inbox

import notification.Notification
import android.content.Context
import com.moengage.inbox.core.MoEInboxHelper
import notification.NotificationCache
import io.reactivex.Completable
import io.reactivex.Single

class MoEngageServiceWrapperImpl constructor(
    private val context: Context,
    private val inbox: MoEInboxHelper,
) : NotificationCache {

    override fun getNotifications(): Single<List<Notification>> {
        return Single.fromCallable { inbox.fetchAllMessages(context) }.map { InboxNotificationMapper.asExternalModel(it) }
    }

    override fun delete(notification: Notification): Completable {
        // The helper's return value is dropped, so the Completable completes once the call returns
        // and errors if the call throws.
        return Single.fromCallable { inbox.deleteMessage(context, InboxNotificationMapper.toMoEngageInboxNotification(notification)) }
            .flatMapCompletable { Completable.complete() }
    }

    override fun markAsRead(notification: Notification): Completable {
        return Single.fromCallable { inbox.trackMessageClicked(context, InboxNotificationMapper.toMoEngageInboxNotification(notification)) }
            .flatMapCompletable { Completable.complete() }
    }
}
