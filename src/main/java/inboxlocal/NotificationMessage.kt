package inboxlocal

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * A stored inbox message, one row in `notification_message`.
 */
@Entity(tableName = "notification_message")
data class NotificationMessage(
    @PrimaryKey val id: Long,
    @ColumnInfo(name = "campaign_id") val campaignId: String,
    val title: String,
    val message: String,
    val summary: String,
    @ColumnInfo(name = "received_time") val receivedTime: String,
    val expiry: String,
    @ColumnInfo(name = "media_url") val mediaUrl: String,
    @ColumnInfo(name = "deep_link_url") val deepLinkUrl: String,
    @ColumnInfo(name = "unread") val isUnread: Boolean
)
