package notification

/**
 * How long ago a notification arrived: the largest whole unit and its count.
 */
sealed class NotificationKind {
    data class CommentKind(val count: Int) : NotificationKind()
    data class FollowKind(val count: Int) : NotificationKind()
    data class LikeKind(val count: Int) : NotificationKind()
    data class MentionKind(val count: Int) : NotificationKind()
    data class ShareKind(val count: Int) : NotificationKind()
    object SystemKind : NotificationKind()
}
