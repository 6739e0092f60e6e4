/*
 * Bundles a push payload with its notification builder and a private click intent.
 */
package app.richpush

import android.content.Intent
import androidx.core.app.NotificationCompat
import app.push.PushPayload

internal class NotificationContext(
    val payload: PushPayload,
    val notificationBuilder: NotificationCompat.Builder,
    private val clickIntent: Intent
)
