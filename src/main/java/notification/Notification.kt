package notification

/**
 * One inbox message as the app shows it. expiresIn is blank when the message does not expire;
 * deeplink is blank when it has no link.
 */
data class Notification(
    val id: Long,
    val campaignId: String,
    val title: String,
    val message: String,
    val imageUrl: String,
    val deeplink: String,
    val expiresIn: String,
    val receivedTime: Long,
    val isUnread: Boolean,
    val kind: NotificationKind,
)
