/*
 * Carries a cart screen's navigation arguments and rebuilds them from a Bundle. Each key is read
 * on its own and, when absent, gets the constructor's default, so an empty Bundle gives cartId
 * null, fromPDP false and the bottom-nav cart origin.
 */
package app.cart.ui

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.zaldedex.module.domain.core.NavigationOrigin
import java.io.Serializable

data class CartFragmentArgs(
    val cartId: String? = null,
    val fromPDP: Boolean = false,
    val origin: NavigationOrigin = NavigationOrigin.ORIGIN_BOTTOM_NAV_MENU_CART,
) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(`bundle`: Bundle): CartFragmentArgs {
            // The class loader is set before any read so the Bundle can unparcel the
            // NavigationOrigin value with this app's classes.
            bundle.classLoader = CartFragmentArgs::class.java.classLoader
            val __cartId : String?
            if (bundle.containsKey("cartId")) {
                __cartId = bundle.getString("cartId")
            } else {
              __cartId = null
            }
            val __fromPDP : Boolean
            if (bundle.containsKey("fromPDP")) {
                __fromPDP = bundle.getBoolean("fromPDP")
            } else {
              __fromPDP = false
            }
            val __origin : NavigationOrigin?
            if (bundle.containsKey("origin")) {
                // This checks the type, not the value, so if NavigationOrigin were neither
                // Parcelable nor Serializable, any present origin would throw.
                if (Parcelable::class.java.isAssignableFrom(NavigationOrigin::class.java) ||
                        Serializable::class.java.isAssignableFrom(NavigationOrigin::class.java)) {
                    __origin = bundle.get("origin") as NavigationOrigin?
                } else {
                    throw UnsupportedOperationException(NavigationOrigin::class.java.name +
                        " must implement Parcelable or Serializable or must be an Enum.")
                }
                // A present key holding null throws, because the default applies only when the key
                // is missing.
                if(__origin == null) {
                    throw IllegalArgumentException("Argument \"origin\" is marked as non-null but was passed a null value.")
                }
            } else {
              __origin = NavigationOrigin.ORIGIN_BOTTOM_NAV_MENU_CART
            }
            return CartFragmentArgs(__cartId, __fromPDP, __origin)
        }
    }
}
