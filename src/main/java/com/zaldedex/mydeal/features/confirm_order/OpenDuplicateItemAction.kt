/*
 * Opens the product details screen for a tapped duplicate item, using the link's id.
 */
package com.zaldedex.mydeal.features.confirm_order

import com.zaldedex.module.common.safeNavigate
import com.zaldedex.module.domain.features.common.NavLink

internal class OpenDuplicateItemAction(
  private val fragment: com.zaldedex.mydeal.features.confirm_order.ConfirmOrderFragment
) : kotlin.Function1<NavLink?, Unit> {
  override fun invoke(
    link: NavLink?
  ) {
    // A null link is ignored, so no navigation takes place and safeNavigate is not called.
    if (link != null) {
      val action: androidx.navigation.NavDirections = ConfirmOrderDirections.actionToProductDetails(link.id)
      fragment.safeNavigate(action)
    }
  }
}
