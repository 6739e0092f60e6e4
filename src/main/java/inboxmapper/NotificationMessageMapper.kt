/*
 * Maps notifications to stored inbox rows and back. The summary column gets a copy of the message.
 * The received time is stored as decimal text and parsed back into a number, so 1234 is saved as
 * "1234" and reads back as 1234.
 */
package inboxmapper

import inboxlocal.NotificationMessage
import notification.Notification
import notification.NotificationKind

/** The stored row keeps no kind; rows read back are system notifications. */
fun Notification.toCategory() = NotificationMessage(
    id = id,
    campaignId = campaignId,
    title = title,
    message = message,
    summary = message,
    receivedTime = receivedTime.toString(),
    expiry = expiresIn,
    mediaUrl = imageUrl,
    deepLinkUrl = deeplink,
    isUnread = isUnread
)

fun List<Notification>.toCategoryList() = map { it.toCategory() }

/**
 * A received time that does not parse, such as "", reads back as 0. Each row comes back with the
 * system kind, whatever kind it had before it was stored.
 */
fun List<NotificationMessage>.toDomainCategoryList() = map {
    Notification(
        id = it.id,
        campaignId = it.campaignId,
        title = it.title,
        message = it.message,
        imageUrl = it.mediaUrl,
        deeplink = it.deepLinkUrl,
        expiresIn = it.expiry,
        receivedTime = it.receivedTime.toLongOrNull() ?: 0L,
        isUnread = it.isUnread,
        kind = NotificationKind.SystemKind
    )
}
