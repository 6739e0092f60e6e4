/*
 * A singleton MoEEvent named "LogIn" that carries no attributes.
 */
package app.analytics2

object LogInEvent : MoEEvent {
    override val eventName: String = "LogIn"
    override val attributes: Nothing? = null
}
