package dialog

import api.error.ApiErrorHandler
import retrofit2.HttpException
import java.net.HttpURLConnection

/**
 * Turns a failed request into the message the sign-in screens act on: "NotFound" when the server
 * knows no such account (HTTP 404), else the server's or the error's own message.
 */
object ErrorDialogHelper {

    class Options(val onDismiss: (String) -> Unit)

    fun show(error: Throwable, options: Options) {
        if (error is HttpException && error.code() == HttpURLConnection.HTTP_NOT_FOUND) {
            options.onDismiss("NotFound")
            return
        }
        val message: (String) -> Unit = options.onDismiss
        ApiErrorHandler.handleError(
            error,
            ApiErrorHandler.ErrorCallback(message, message, message, message),
        )
    }
}
