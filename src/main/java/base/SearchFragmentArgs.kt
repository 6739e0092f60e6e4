package base

import android.os.Bundle
import androidx.navigation.NavArgs

/** The keyword search screen's argument: the query every action to it passes as "productSearch". */
public data class SearchFragmentArgs(
    public val query: String? = null
) : NavArgs {
    public companion object {
        @JvmStatic
        public fun fromBundle(bundle: Bundle): SearchFragmentArgs {
            bundle.classLoader = SearchFragmentArgs::class.java.classLoader
            return SearchFragmentArgs(if (bundle.containsKey("productSearch")) bundle.getString("productSearch") else null)
        }
    }
}
