/*
 * Turns a Kotlin Result holding a MyDealResponse into a Result2 for the UI. A success that carries
 * any errors becomes an ApiError of their messages, and only an error-free success reaches the
 * mapper. Failures are sorted by exception type, and HTTP 401 and 500 get their own AppError
 * types.
 */
package app.network.result

import app.result.AppError
import app.result.ErrorList
import app.result.NetworkError
import app.result.OtherError
import app.result.Result2
import com.zaldedex.module.network.base.response.MyDealResponse
import com.google.gson.Gson
import retrofit2.HttpException
import java.io.IOException

/**
 * Transforms [MyDealResponse] result objects to [Result2] and maps result
 * to another value.
 */
fun <R, T : Any> Result<MyDealResponse<T>>.toUiResult(mapper: (T) -> R): Result2<R> =
    this.fold(
        {
            if (it.errors.isNotEmpty()) {
                // Null messages become empty strings, so the list keeps one entry per error.
                Result2.Error(ErrorList.ApiError(it.errors.map { it.message.orEmpty() }))
            } else {
                Result2.Success(mapper(it.data as T))
            }
        },
        {
            Result2.Error(
                when (it) {
                    is HttpException -> {

                        // Prefer the first error message from the error body, then the exception's own message
                        val message = it.response()?.errorBody()?.charStream()?.let { reader ->
                            try {
                                // Any exception here is caught and yields null, including a
                                // malformed or empty body or an empty errors list that makes
                                // first() throw, so the exception's own message is used instead.
                                Gson().fromJson(reader, MyDealResponse::class.java).errors.first().message
                            } catch (e: Exception) {
                                null
                            }
                        } ?: it.localizedMessage ?: ""

                        // Only 401 and 500 keep the extracted message; a 404, for example, becomes
                        // OtherError wrapping the exception.
                        when (it.code()) {
                            401 -> {
                                AppError.UnauthorizedError(errorMessage = message)
                            }
                            500 -> {
                                AppError.ServerError(errorMessage = message)
                            }
                            else -> {
                                OtherError(it)
                            }
                        }
                    }
                    is IOException -> NetworkError(it)
                    else -> OtherError(it)
                }
            )
        }
    )
