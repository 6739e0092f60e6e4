/*
 * Turns a throwable into a message string and passes it to the ErrorCallback slot that matches its
 * type, and reads an HTTP status code from a throwable. For HTTP errors the message is parsed from
 * the response's error body. Other errors use the exception message, or its string form when the
 * message is null.
 */
package api.error

import okhttp3.ResponseBody
import org.json.JSONArray
import org.json.JSONObject
import retrofit2.HttpException
import java.io.IOException
import java.net.SocketTimeoutException

/**
 * For converting errors for app use
 */

class ApiErrorHandler {

    /**
     * Each slot is optional, and a null slot means errors of that kind are silently dropped.
     */
    data class ErrorCallback(
        val httpExceptionCallback: ((String) -> Unit)? = null,
        val timeoutCallback: ((String) -> Unit)? = null,
        val ioExceptionCallback: ((String) -> Unit)? = null,
        val unknownErrorCallback: ((String) -> Unit)? = null
    )

    companion object {
        /**
         * pass the error message to the callback matching the throwable
         */
        fun handleError(throwable: Throwable, callback: ErrorCallback) {
            // SocketTimeoutException must be tested before IOException because it is a subclass
            // and would otherwise land in the I/O branch.
            when (throwable) {
                is HttpException -> {
                    // If the response or its error body is null, no callback runs at all, not even
                    // the unknown-error one.
                    throwable.response()?.errorBody()?.let {
                        callback.httpExceptionCallback?.invoke(parseErrorMessage(it))
                    }
                    return
                }

                is SocketTimeoutException -> {
                    callback.timeoutCallback?.invoke(throwable.message ?: throwable.toString())
                    return
                }
                is IOException -> {
                    callback.ioExceptionCallback?.invoke(throwable.message ?: throwable.toString())
                    return
                }
                else ->
                    callback.unknownErrorCallback?.invoke(throwable.message ?: throwable.toString())
            }
        }

        /**
         * get Error Code
         * return 1 if the http response is missing, 0 for other cases
         */
        fun getStatusCode(throwable: Throwable): Int {
            return when (throwable) {
                is HttpException -> {
                    // A missing response gives 1, so 0 marks a non-HTTP throwable.
                    throwable.response()?.code() ?: 1
                }
                else -> 0
            }
        }

        private fun parseErrorMessage(responseBody: ResponseBody): String {
            var errorMessages = "API Server Problem."
            try {
                // Any parse or cast failure falls through to the catch and keeps the default
                // message.
                val jsonObject = JSONObject(responseBody.string())
                // Precedence is error_description first, then the first entry of an errors array,
                // and statusCodeMessage only when that array is empty.
                if (jsonObject.has("error_description")) {
                    errorMessages = jsonObject.getString("error_description")
                } else if (jsonObject.has("errors") && jsonObject["errors"] is JSONArray) {
                    val responseErrors = jsonObject.getJSONArray("errors")
                    if (responseErrors.length() >= 1) {
                        val responseErrorObject = responseErrors.get(0) as JSONObject
                        errorMessages = responseErrorObject.getString("message")
                    } else {
                        if (jsonObject.has("statusCodeMessage")) {
                            errorMessages = jsonObject.getString("statusCodeMessage")
                        }
                    }
                }
            } catch (e: Exception) {
                // keeps the default message
            }

            return errorMessages
        }
    }
}
