/*
 * Holds the category ID, name and optional banner URL passed to a shop-by-category screen, and
 * rebuilds them from a Bundle. fromBundle delegates to parseBundle, which checks categoryId,
 * categoryName and bannerUrl in that order and throws IllegalArgumentException at the first
 * missing key.
 */
package shopbycategory

import android.os.Bundle
import androidx.navigation.NavArgs

data class ShopByCategoryFragmentArgs(
    val categoryId: Long,
    val categoryName: String,
    val bannerUrl: String?
) : NavArgs {
    companion object {
        /**
         * Lets Java callers write ShopByCategoryFragmentArgs.fromBundle(bundle) without going
         * through Companion.
         */
        @JvmStatic
        fun fromBundle(bundle: Bundle): ShopByCategoryFragmentArgs = parseBundle(bundle)

        private fun parseBundle(bundle: Bundle): ShopByCategoryFragmentArgs {
            bundle.classLoader = ShopByCategoryFragmentArgs::class.java.classLoader

            return if (bundle.containsKey("categoryId").not()) {
                throw IllegalArgumentException("Required argument \"categoryId\" is missing and does not have an android:defaultValue")
            } else {
                val categoryId = bundle.getLong("categoryId")
                if (bundle.containsKey("categoryName").not()) {
                    throw IllegalArgumentException("Required argument \"categoryName\" is missing and does not have an android:defaultValue")
                } else {
                    // Having the key is not enough here: a stored null name also throws.
                    val categoryName = bundle.getString("categoryName") ?: throw IllegalArgumentException(
                        "Argument \"categoryName\" is marked as non-null but was passed a null value."
                    )
                    if (bundle.containsKey("bannerUrl").not()) {
                        throw IllegalArgumentException("Required argument \"bannerUrl\" is missing and does not have an android:defaultValue")
                    } else {
                        // bannerUrl must be present as a key, but its value may be null.
                        val bannerUrl = bundle.getString("bannerUrl")
                        ShopByCategoryFragmentArgs(categoryId, categoryName, bannerUrl)
                    }
                }
            }
        }
    }
}
