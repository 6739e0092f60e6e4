package com.zaldedex.module.network.features.inbox

import com.moengage.inbox.core.model.InboxMessage
import notification.Notification
import notification.NotificationKind

/**
 * Inbox messages become the app's notifications and back; a clicked message is read. Marketing
 * messages carry no social counts, so every one is of the system kind.
 */
object InboxNotificationMapper {

    fun asExternalModel(messages: List<InboxMessage>): List<Notification> = messages.map { message ->
        Notification(
            id = message.id,
            campaignId = message.campaignId,
            title = message.title,
            message = message.message,
            imageUrl = message.imageUrl.orEmpty(),
            deeplink = message.deepLink.orEmpty(),
            expiresIn = message.expiry,
            receivedTime = message.receivedTime,
            isUnread = !message.isClicked,
            kind = NotificationKind.SystemKind,
        )
    }

    fun toMoEngageInboxNotification(notification: Notification): InboxMessage = InboxMessage(
        id = notification.id,
        campaignId = notification.campaignId,
        title = notification.title,
        message = notification.message,
        deepLink = notification.deeplink.ifBlank { null },
        imageUrl = notification.imageUrl.ifBlank { null },
        expiry = notification.expiresIn,
        receivedTime = notification.receivedTime,
        isClicked = !notification.isUnread,
    )
}
