/*
 * Opens a category listing for a tapped link, building the directions from the link and navigating
 * through safeNavigate.
 */
package com.zaldedex.mydeal.features.confirm_order

import com.zaldedex.module.common.safeNavigate
import com.zaldedex.module.domain.core.NavigationOrigin
import com.zaldedex.module.domain.features.common.NavLink

internal class OpenCategoryListingAction(
  private val fragment: com.zaldedex.mydeal.features.confirm_order.ConfirmOrderFragment
) : kotlin.Function1<NavLink, Unit> {
  override fun invoke(
    link: NavLink
  ) {
    // The link's id goes in as is, its type goes in as the name string of linkType, and the origin
    // is fixed to checkout.
    val action: androidx.navigation.NavDirections = ConfirmOrderDirections.actionToCategoryListing(link.id,
        link.linkType.name, NavigationOrigin.ORIGIN_CHECKOUT)
    fragment.safeNavigate(action)
  }
}
