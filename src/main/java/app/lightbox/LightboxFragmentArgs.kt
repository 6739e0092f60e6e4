/*
 * Rebuilds the lightbox screen's navigation arguments from a Bundle, as a NavArgs holder with two
 * required values. fromBundle reads lightboxArgs first and then origin, and rejects a missing key
 * or a null value with IllegalArgumentException, so both fields are non-null whenever it returns.
 */
package app.lightbox

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.zaldedex.module.domain.core.NavigationOrigin
import com.zaldedex.mydeal.features.lightbox.LightboxArgs
import java.io.Serializable

data class LightboxFragmentArgs(
  val lightboxArgs: LightboxArgs,
  val origin: NavigationOrigin
) : NavArgs {

  companion object {
    @Suppress("UNCHECKED_CAST")
    @JvmStatic
    public fun fromBundle(bundle: Bundle): LightboxFragmentArgs {
      // The class loader is set before any read so that custom Parcelable values stored in the
      // bundle can be unmarshalled.
      bundle.setClassLoader(LightboxFragmentArgs::class.java.classLoader)
      val __lightboxArgs : LightboxArgs?
      if (bundle.containsKey("lightboxArgs")) {
        // The check is on the declared class, not the stored value, so a type that is neither
        // Parcelable nor Serializable fails with UnsupportedOperationException even when the key
        // is present.
        if (Parcelable::class.java.isAssignableFrom(LightboxArgs::class.java) ||
            Serializable::class.java.isAssignableFrom(LightboxArgs::class.java)) {
          __lightboxArgs = bundle.get("lightboxArgs") as LightboxArgs?
        } else {
          throw UnsupportedOperationException(LightboxArgs::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        // A key that is present but holds null is an error, not a default.
        if (__lightboxArgs == null) {
          throw IllegalArgumentException("Argument \"lightboxArgs\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"lightboxArgs\" is missing and does not have an android:defaultValue")
      }
      val __origin : NavigationOrigin?
      if (bundle.containsKey("origin")) {
        if (Parcelable::class.java.isAssignableFrom(NavigationOrigin::class.java) ||
            Serializable::class.java.isAssignableFrom(NavigationOrigin::class.java)) {
          __origin = bundle.get("origin") as NavigationOrigin?
        } else {
          throw UnsupportedOperationException(NavigationOrigin::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        if (__origin == null) {
          throw IllegalArgumentException("Argument \"origin\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"origin\" is missing and does not have an android:defaultValue")
      }
      return LightboxFragmentArgs(__lightboxArgs, __origin)
    }
  }
}
