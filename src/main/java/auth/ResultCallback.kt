package auth

import android.os.Bundle

/**
 * Answer of a sign-in started with a request code; extraData is the bundle the caller passed in and
 * comes back unchanged.
 */
interface ResultCallback {
    fun onSuccess(requestCode: Int?, data: Bundle?) {}

    fun onCancel(requestCode: Int?, extraData: Bundle?) {}

    /**
     * The sign-in page was closed without an answer.
     */
    fun onDismissed(requestCode: Int?, data: Bundle?) {}

    fun onFailure(error: Throwable)

    /**
     * Told before the sign-in page opens, so the caller can show the pending item.
     */
    fun onPending(requestCode: Int?, extraData: Bundle?) {}

    fun onExtraData(requestCode: Int?, extraData: Bundle?) {}

    /**
     * Told when the sign-in flow has finished, whatever its answer.
     */
    fun onComplete(requestCode: Int?, data: Bundle?) {}
}
