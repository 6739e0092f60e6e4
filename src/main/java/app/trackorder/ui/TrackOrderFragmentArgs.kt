/*
 * Holds the navigation arguments for the track-order screen and rebuilds them from a Bundle in
 * fromBundle. Optional keys fall back to defaults when absent: orderIdArg becomes 0,
 * isFromDeeplink becomes false, and imageUrl and orderStatus become null. The origin argument is
 * required and non-null, so a missing or null value throws instead of falling back to a default.
 */
package app.trackorder.ui

import androidx.navigation.NavArgs
import android.os.Bundle
import android.os.Parcelable
import com.zaldedex.module.domain.core.NavigationOrigin
import java.io.Serializable

data class TrackOrderFragmentArgs(
    val origin: NavigationOrigin,
    val orderIdArg: Long,
    val isFromDeeplink: Boolean,
    val imageUrl: String?,
    val orderStatus: String?
) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): TrackOrderFragmentArgs {
            // The class loader is set first so the bundle can unparcel the origin object with this
            // app's classes before it is read.
            bundle.classLoader = TrackOrderFragmentArgs::class.java.classLoader
            val orderIdArg: Long
            if (bundle.containsKey("orderIdArg")) {
                orderIdArg = bundle.getLong("orderIdArg")
            } else {
                orderIdArg = 0L
            }
            val isFromDeeplink: Boolean
            if (bundle.containsKey("isFromDeeplink")) {
                isFromDeeplink = bundle.getBoolean("isFromDeeplink")
            } else {
                isFromDeeplink = false
            }
            val imageUrl: String?
            if (bundle.containsKey("imageUrl")) {
                imageUrl = bundle.getString("imageUrl")
            } else {
                imageUrl = null
            }
            val orderStatus: String?
            if (bundle.containsKey("orderStatus")) {
                orderStatus = bundle.getString("orderStatus")
            } else {
                orderStatus = null
            }
            val origin: NavigationOrigin?
            if (bundle.containsKey("origin")) {
                // This check is on the class itself rather than on the stored value, so it throws
                // UnsupportedOperationException on every call when NavigationOrigin is neither
                // Parcelable nor Serializable.
                if (Parcelable::class.java.isAssignableFrom(NavigationOrigin::class.java) ||
                    Serializable::class.java.isAssignableFrom(NavigationOrigin::class.java)
                ) {
                    // Casting to a nullable type lets a stored null reach the explicit check below
                    // instead of failing inside the cast. A stored value of another type would
                    // still throw ClassCastException here.
                    origin = bundle.get("origin") as NavigationOrigin?
                    if (origin == null) {
                        throw IllegalArgumentException("Argument \"origin\" is marked as non-null but was passed a null value.")
                    }
                } else {
                    throw UnsupportedOperationException(NavigationOrigin::class.java.getName() +
                        " must implement Parcelable or Serializable or must be an Enum."
                    )
                }
            } else {
                throw IllegalArgumentException("Required argument \"origin\" is missing and does not have an android:defaultValue")
            }
            return TrackOrderFragmentArgs(
                origin, orderIdArg, isFromDeeplink, imageUrl,
                orderStatus
            )
        }
    }

}
