/*
 * Wraps any other Throwable as a Failure; data-class equality compares the wrapped Throwable
 * through its own equals.
 */
package app.result

data class OtherError(val throwable: Throwable) : Failure {
    override val message: String?
        get() = throwable.message
}
