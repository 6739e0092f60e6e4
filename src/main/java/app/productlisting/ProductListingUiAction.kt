/*
 * Holds one-time listing UI events: a redirect flag, a link, a filter or general error, and
 * scroll-to-top.
 */
package app.productlisting

import com.zaldedex.module.domain.features.common.NavLink

data class ProductListingUiAction(
    val flagIsRedirect: Boolean = false,
    val navLink: NavLink? = null,
    val filterThrowable: Throwable? = null,
    val throwable: Throwable? = null,
    val goToTop: Boolean = false
)
