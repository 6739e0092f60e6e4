package cartmap

import cart.DbCartItem
import com.zaldedex.module.domain.features.checkout.CartItem

/**
 * Maps a DbCartItem to a CartItem
 *
 * @return a CartItem
 */
fun DbCartItem.toCartItem(): CartItem =
    CartItem(
        cartLineItemId = this.itemId ?: -1,
        cartId = this.cartId ?: "",
        qty = this.qty ?: -1,
        dealId = this.dealId ?: -1,
        mainDeal = this.mainDeal ?: "",
        subTotal = this.subTotal ?: 0.0,
        isAfterPayRestricted = this.isAfterPayRestricted ?: false,
        isAgeRestricted = this.isAfterPayRestricted ?: false,
        isPoBoxEligible = this.isPoBoxEligible ?: false,
        variantOption = this.variantOption,
        sellerName = this.sellerName ?: "",
        brandName = this.brandName ?: "",
        sellerID = this.sellerId ?: 0,
        deliveryInfo = emptyList(),
        edrOfferIds = this.edrOfferIds ?: "",
    )

/**
 * Maps a CartItem to a DbCartItem
 *
 * @return a DbCartItem
 */
fun CartItem.toCartDto(): DbCartItem =
    DbCartItem(
        itemId = cartLineItemId,
        cartId = cartId,
        qty = qty,
        dealId = dealId,
        mainDeal = mainDeal,
        subTotal = subTotal,
        isAfterPayRestricted = isAfterPayRestricted,
        isAgeRestricted = isAfterPayRestricted,
        isPoBoxEligible = isPoBoxEligible,
        variantOption = variantOption,
        sellerName = sellerName,
        brandName = brandName,
        sellerId = sellerID,
        edrOfferIds = edrOfferIds,
    )
