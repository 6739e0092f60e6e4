/*
 * Holds either a successful value or a Failure; Error extends Result2 of Nothing, so with
 * covariant T it fits any Result2 type.
 */
package app.result

sealed class Result2<out T> {
    data class Success<out T>(val data: T) : Result2<T>()
    data class Error(val error: Failure) : Result2<Nothing>()

    override fun toString(): String = when (this) {
        is Success -> "Success[data=$data]"
        is Error -> "Error[error=$error]"
    }
}
