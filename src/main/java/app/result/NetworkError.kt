/*
 * Wraps a Throwable as a Failure and forwards its possibly null message.
 */
package app.result

data class NetworkError(val throwable: Throwable) : Failure {
    override val message: String?
        get() = throwable.message
}
