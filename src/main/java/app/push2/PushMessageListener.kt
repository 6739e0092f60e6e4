/*
 * Single-method callback for incoming Firebase RemoteMessage objects, usable as a lambda.
 */
package app.push2

import com.google.firebase.messaging.RemoteMessage

fun interface PushMessageListener {
    fun onMessageReceived(remoteMessage: RemoteMessage)
}
