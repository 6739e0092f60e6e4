package app.raltetia.factory

import app.raltetia.util.TimeProvider
import com.raltetia.core.config.RoktSdkConfig

/**
 * Holds the SDK's server session id between calls; an id older than the session timeout from
 * init is forgotten.
 */
class SessionStore(
    private val timeProvider: TimeProvider,
    private val roktSdkConfig: RoktSdkConfig,
) {
    private var sessionId: String? = null
    private var lastUsed: Long = 0

    fun getSessionId(): String? {
        val timeout = roktSdkConfig.clientSessionTimeoutMilliseconds
        if (timeout != null && timeProvider.currentTimeMillis() - lastUsed > timeout) {
            sessionId = null
        }
        return sessionId
    }

    fun setSessionId(sessionId: String) {
        this.sessionId = sessionId
        lastUsed = timeProvider.currentTimeMillis()
    }
}
