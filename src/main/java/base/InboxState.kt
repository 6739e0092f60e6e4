package base

import notification.Notification

/**
 * What the inbox screen shows: the stored notifications, whether a load or a pull-to-refresh is
 * running, whether the system has notifications switched off, and the last error.
 */
data class InboxState(
    val isLoading: Boolean = false,
    val isRefreshing: Boolean = false,
    val isNotificationsDisabled: Boolean = false,
    val notifications: List<Notification> = emptyList(),
    val error: Throwable? = null
)
