package app.image.transition

import android.graphics.drawable.Drawable
import app.imageload.ImageLoadListener

/** A [ImageLoadListener] that has a [Drawable] which can be transitioned to receiving a new [Drawable]. */
interface Target : ImageLoadListener {

  /** The current [Drawable] displayed by this [Target], or null if there is no [Drawable] displayed. */
  val drawable: Drawable?
}
