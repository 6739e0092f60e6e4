package app.image.transition

import coil.request.ErrorResult
import coil.request.ImageResult
import coil.request.SuccessResult

/** A [Transition] that displays the input [Drawable] in the [Target] immediately. */
class ImmediateTransition(
  private val target: Target,
  private val result: ImageResult
) : Transition {

  override fun transition() {
    // The result's drawable is passed on unchanged. Result types other than success and error are
    // ignored.
    when (result) {
      is SuccessResult -> target.onSuccess(result.drawable)
      is ErrorResult -> target.onError(result.drawable)
    }
  }

  /** A factory that always returns an [ImmediateTransition]. */
  class Factory : Transition.Factory {
    override fun create(target: Target, result: ImageResult): Transition = ImmediateTransition(target, result)

    /**
     * The factory holds no state, so all instances are equal. hashCode is based on the class so
     * that it agrees with equals.
     */
    override fun equals(other: Any?) = other is Factory

    override fun hashCode() = Factory::class.java.hashCode()
  }
}
