package events

import app.analytics2.MoEEvent

/** The landing screen's taps on its sign-up and log-in links. */
object SignUpClick : MoEEvent {
    override val eventName get() = "Sign Up Click"
    override val attributes: Map<String, Any?>? get() = null
}

object LoginClick : MoEEvent {
    override val eventName get() = "Login Click"
    override val attributes: Map<String, Any?>? get() = null
}
