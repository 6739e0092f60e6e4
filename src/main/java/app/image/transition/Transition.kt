package app.image.transition

import coil.request.ImageResult

/**
 * A transition that applies the loaded drawable to the target image.
 *
 * See: [CrossfadeTransition]
 */
interface Transition {

  /** Apply a transition to the content of the [Target]. */
  fun transition()

  /** A factory that creates instances of [Transition]. */
  interface Factory {

    // One shared, stateless instance. @JvmField exposes it to Java callers as a plain static
    // field.
    companion object {

      /** The default factory, which displays images immediately. */
      @JvmField
      val defaultFactory: Factory = ImmediateTransition.Factory()
    }

    /** Create a new transition. */
    fun create(target: Target, result: ImageResult): Transition
  }
}
