package fragments

import android.os.Bundle
import androidx.navigation.NavArgs

/**
 * Arguments of the seller profile: the seller id every direction puts under "sellerId", and the
 * seller's store url, which may be absent.
 */
public data class SellerProfileFragmentArgs(
    public val sellerId: Int,
    public val sellerUrl: String? = null
) : NavArgs {
    public companion object {
        @JvmStatic
        public fun fromBundle(bundle: Bundle): SellerProfileFragmentArgs {
            bundle.classLoader = SellerProfileFragmentArgs::class.java.classLoader
            if (!bundle.containsKey("sellerId")) {
                throw IllegalArgumentException("Required argument \"sellerId\" is missing and does not have an android:defaultValue")
            }
            return SellerProfileFragmentArgs(
                bundle.getInt("sellerId"),
                if (bundle.containsKey("sellerUrl")) bundle.getString("sellerUrl") else null
            )
        }
    }
}
