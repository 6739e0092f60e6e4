/*
 * Rebuilds the review screen's navigation arguments from a Bundle through fromBundle, which reads
 * productId, productTitle, productReviewSummary and scenario in that order. Each key must be
 * present or an IllegalArgumentException is thrown. Only productReviewSummary may hold null. The
 * first failing check throws, so later keys are never read.
 */
package productreviews

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.zaldedex.module.domain.features.reviews.model.ProductReviewSummary
import com.zaldedex.mydeal.features.productreviews.ReviewScreenScenario
import java.io.Serializable

public data class ProductReviewsFragmentArgs(
  public val productId: String,
  public val productTitle: String,
  public val productReviewSummary: ProductReviewSummary?,
  public val scenario: ReviewScreenScenario,
) : NavArgs {
  public companion object {
    @JvmStatic
    public fun fromBundle(bundle: Bundle): ProductReviewsFragmentArgs {
      // The class loader has to be set before any read so the Bundle can resolve
      // ProductReviewSummary and ReviewScreenScenario when it unparcels them.
      bundle.classLoader = ProductReviewsFragmentArgs::class.java.classLoader
      val __productId : String?
      if (bundle.containsKey("productId")) {
        // getString returns null both for an absent key and for a stored null, so presence is
        // checked first and null second. This lets the two errors be told apart.
        __productId = bundle.getString("productId")
        if (__productId == null) {
          throw IllegalArgumentException("Argument \"productId\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"productId\" is missing and does not have an android:defaultValue")
      }
      val __productTitle : String?
      if (bundle.containsKey("productTitle")) {
        __productTitle = bundle.getString("productTitle")
        if (__productTitle == null) {
          throw IllegalArgumentException("Argument \"productTitle\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"productTitle\" is missing and does not have an android:defaultValue")
      }
      val __productReviewSummary : ProductReviewSummary?
      if (bundle.containsKey("productReviewSummary")) {
        // The check tests the declared class, not the stored value, so it gives the same answer on
        // every call. The nullable cast lets a stored null through to the checks that follow.
        if (Parcelable::class.java.isAssignableFrom(ProductReviewSummary::class.java) ||
            Serializable::class.java.isAssignableFrom(ProductReviewSummary::class.java)) {
          __productReviewSummary = bundle.get("productReviewSummary") as ProductReviewSummary?
        } else {
          throw UnsupportedOperationException(ProductReviewSummary::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
      } else {
        // A null summary is accepted only when the key exists; a missing key still throws.
        throw IllegalArgumentException("Required argument \"productReviewSummary\" is missing and does not have an android:defaultValue")
      }
      val __scenario : ReviewScreenScenario?
      if (bundle.containsKey("scenario")) {
        if (Parcelable::class.java.isAssignableFrom(ReviewScreenScenario::class.java) ||
            Serializable::class.java.isAssignableFrom(ReviewScreenScenario::class.java)) {
          __scenario = bundle.get("scenario") as ReviewScreenScenario?
        } else {
          throw UnsupportedOperationException(ReviewScreenScenario::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        // Unlike the summary, scenario rejects an explicit null after the type check.
        if (__scenario == null) {
          throw IllegalArgumentException("Argument \"scenario\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"scenario\" is missing and does not have an android:defaultValue")
      }
      // This is reached only after all four keys pass their checks.
      return ProductReviewsFragmentArgs(__productId, __productTitle, __productReviewSummary,
          __scenario)
    }
  }
}
