/*
 * Four fixed states, Empty, Loading, Failure and Success, none carrying any data.
 */
package app.outcome

sealed class Outcome {
    object Empty : Outcome()
    object Loading : Outcome()
    object Failure : Outcome()
    object Success : Outcome()
}
