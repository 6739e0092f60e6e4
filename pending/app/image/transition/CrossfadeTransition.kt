package app.image.transition

import coil.drawable.CrossfadeDrawable
import coil.request.ErrorResult
import coil.request.ImageResult
import coil.request.SuccessResult
import coil.decode.DataSource

/**
 * A [Transition] that performs a crossfade between the [Drawable] in [Target] and the
 * successful/error [Drawable] of the result.
 *
 * [Factory] only applies this transition to successful results that were not loaded from the
 * memory cache.
 */
class CrossfadeTransition(
  private val target: Target,
  private val result: ImageResult,
  val durationMillis: Int,
  val preferExactIntrinsicSize: Boolean
) : Transition {

  /**
   * The duration must be positive. The factory checks this too, but a transition can also be built
   * directly.
   */
  init {
    require(durationMillis > 0) { "durationMillis must be > 0." }
  }

  override fun transition() {
    // fadeStart is true for every error result and for a success whose placeholder was not cached.
    // A success with a cached placeholder gets false.
    val crossfadeDrawable = CrossfadeDrawable(
        previous = target.drawable,
        current = result.drawable,
        precision = result.request.precision,
        durationMillis = durationMillis,
        fadeStart = result !is SuccessResult || !result.isPlaceholderCached,
        preferExactIntrinsicSize = preferExactIntrinsicSize
    )
    // Only success and error results reach the target. Any other ImageResult type gets neither
    // callback.
    when (result) {
      is SuccessResult -> target.onSuccess(crossfadeDrawable)
      is ErrorResult -> target.onError(crossfadeDrawable)
    }
  }

  /**
   * A factory that creates a [CrossfadeTransition] for successful results and falls back to the
   * default [Transition.Factory] otherwise.
   */
  class Factory(
    private val durationMillis: Int = DEFAULT_CROSSFADE_MILLIS,
    private val preferExactIntrinsicSize: Boolean = false
  ) : Transition.Factory {

    init {
      require(durationMillis > 0) { "durationMillis must be > 0." }
    }

    override fun create(target: Target, result: ImageResult): Transition {
      // Results that are not successful are never crossfaded and go to the default factory.
      if (result !is SuccessResult) {
        return Transition.Factory.defaultFactory.create(target, result)
      }

      return when (result.dataSource) {
        // Never crossfade over an image that was loaded from the memory cache.
        DataSource.MEMORY_CACHE -> Transition.Factory.defaultFactory.create(
            target, result
        )
        else -> CrossfadeTransition(
            target, result, durationMillis, preferExactIntrinsicSize
        )
      }
    }

    /**
     * Equality depends only on configuration, so factories with the same duration and flag are
     * interchangeable. hashCode must use the same two fields.
     */
    override fun equals(other: Any?) = this === other ||
        (other is Factory && durationMillis == other.durationMillis &&
            preferExactIntrinsicSize == other.preferExactIntrinsicSize)

    override fun hashCode() = 31 * durationMillis + preferExactIntrinsicSize.hashCode()
  }

}

/**
 * Used when no duration is given, so Factory() crossfades over 100 ms.
 */
private const val DEFAULT_CROSSFADE_MILLIS = 100
