/*
 * Common contract for error types; the message is nullable because the Throwable-wrapping errors
 * pass their message through as it is.
 */
package app.result

interface Failure {
    val message: String?
}
