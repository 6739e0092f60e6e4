/*
 * Result holder: loaded data, a failure Throwable, or nothing.
 */
package app.ui.extensions

sealed class Resource<out T> {
    data class Data<out T>(val data: T) : Resource<T>()
    data class Error<out T>(val error: Throwable) : Resource<T>()
    object Empty : Resource<Nothing>()
}
