package com.zaldedex.mydeal.features.wishlist

import android.os.Bundle
import androidx.navigation.NavDirections
import com.zaldedex.mydeal.R

/**
 * Directions from the wishlist: only the companion factory builds them.
 */
class WishListFragmentDirections private constructor() {

  private data class ActionToProductDetail(
    private val productId: Int,
    private val isAutoAddToCart: Boolean = false,
  ) : NavDirections {
    override val actionId: Int = R.id.action_to_product_details

    override val arguments: Bundle
      get() {
        val result = Bundle()
        result.putInt("productId", this.productId)
        result.putBoolean("isAutoAddToCart", this.isAutoAddToCart)
        return result
      }
  }

  companion object {
    fun actionToProductDetail(productId: Int, isAutoAddToCart: Boolean = false): NavDirections =
      ActionToProductDetail(productId, isAutoAddToCart)
  }
}
