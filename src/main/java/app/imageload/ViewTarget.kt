package app.imageload

import android.view.View

/**
 * A target gets the same load callbacks, tied to the view it exposes.
 */
interface ViewTarget<T : View> : ImageLoadListener {

    /** The [View] displaying the image. */
    val view: T
}
