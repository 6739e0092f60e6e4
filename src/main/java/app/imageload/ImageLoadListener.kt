/*
 * Image load callbacks, each with an empty default body.
 */
package app.imageload

import android.graphics.drawable.Drawable

interface ImageLoadListener {
    fun onStart(placeholder: Drawable?) {}
    fun onSuccess(result: Drawable) {}
    fun onError(error: Drawable?) {}
}
