/*
 * Turns a navigation Bundle into typed product-details arguments. fromBundle starts each field at
 * its default and overwrites it only when the key is present. productId is the one required key.
 * For example, a bundle holding only productId=5 yields productId 5, isAutoAddToCart false,
 * productLinkType 2 and null for every string.
 */
package app.product

import android.os.Bundle
import androidx.navigation.NavArgs

data class ProductDetailsFragmentArgs(
        val productId: Int,
        val isAutoAddToCart: Boolean,
        val variantId: String?,
        val productLinkType: Int,
        val productSearch: String?,
        val productUrl: String?,
        val queryId: String?,
        val sortKey: String?,
        val position: String?
) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): ProductDetailsFragmentArgs {
            var `__isAutoAddToCart` : Boolean = false
            // Left without an initializer; it is definitely assigned below, or the function
            // throws.
            var `__productId` : Int
            var `__productSearch` : String? = null
            var `__queryId` : String? = null
            var `__productUrl` : String? = null
            var `__sortKey` : String? = null
            var `__position` : String? = null
            var `__variantId` : String? = null
            var `__productLinkType` : Int = 2
            // Sets the class loader on the bundle before any of its values are read.
            bundle.setClassLoader(ProductDetailsFragmentArgs::class.java.getClassLoader())
            if (bundle.containsKey("isAutoAddToCart")) {
                `__isAutoAddToCart` = bundle.getBoolean("isAutoAddToCart")
            }
            if (bundle.containsKey("productId")) {
                `__productId` = bundle.getInt("productId")
            } else {
                // A missing productId aborts parsing rather than falling back to a default.
                throw IllegalArgumentException("Required argument \"productId\" is missing and does not have an android:defaultValue")
            }
            if (bundle.containsKey("variantId")) {
                `__variantId` = bundle.getString("variantId")
            }
            if (bundle.containsKey("productLinkType")) {
                // The default of 2 applies only when the key is absent, not when the key holds 0.
                `__productLinkType` = bundle.getInt("productLinkType")
            }
            if (bundle.containsKey("productSearch")) {
                `__productSearch` = bundle.getString("productSearch")
            }
            if (bundle.containsKey("productUrl")) {
                `__productUrl` = bundle.getString("productUrl")
            }
            if (bundle.containsKey("queryId")) {
                `__queryId` = bundle.getString("queryId")
            }
            if (bundle.containsKey("sortKey")) {
                `__sortKey` = bundle.getString("sortKey")
            }
            if (bundle.containsKey("position")) {
                `__position` = bundle.getString("position")
            }
            return ProductDetailsFragmentArgs(productId = `__productId`, isAutoAddToCart = `__isAutoAddToCart`, variantId = `__variantId`, productLinkType = `__productLinkType`, productSearch = `__productSearch`, productUrl = `__productUrl`, queryId = `__queryId`, sortKey = `__sortKey`, position = `__position`)
        }
    }
}
