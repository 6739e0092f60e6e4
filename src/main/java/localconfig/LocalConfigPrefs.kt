/*
 * Implements LocalConfig by reading two boolean flags from a private SharedPreferences file on
 * each property access; a key that was never written reads as false.
 */
package localconfig

import android.content.Context

class LocalConfigPrefs(context: Context) : LocalConfig {
    private val prefs =
        context.getSharedPreferences("LocalConfigSharedPrefs", Context.MODE_PRIVATE)

    override val isProductReviewImagesEnabled: Boolean
        get() = prefs.getBoolean("product_review_images", false)

    override val isCustomerImagesEnabled: Boolean
        get() = prefs.getBoolean("customer_images", false)
}
