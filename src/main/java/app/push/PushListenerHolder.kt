/*
 * Wraps one PushMessageListener created per holder and returns that same instance on every call.
 */
package app.push

import com.moengage.pushbase.push.PushMessageListener

class PushListenerHolder {
    private var pushMessageListener = PushMessageListener()

    fun getPushMessageListener(): PushMessageListener = pushMessageListener
}
