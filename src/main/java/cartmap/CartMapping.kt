package cartmap

import cart.DBCartItem
import com.zaldedex.module.domain.features.checkout.CartItem

/**
 * Maps a DBCartItem to a CartItem
 *
 * @return a CartItem
 */
fun DBCartItem.toCartItem(): CartItem =
    CartItem(
        cartLineItemId = this.id ?: -1,
        cartId = this.cartId ?: "",
        qty = this.qty ?: -1,
        dealId = this.dealId ?: -1,
        mainDeal = this.mainDeal ?: "",
        subTotal = this.subTotal ?: 0.0,
        isAfterPayRestricted = this.isAfterPayRestricted ?: false,
        isAgeRestricted = this.isAgeRestricted ?: false,
        isPoBoxEligible = this.isPoBoxEligible ?: false,
        variantOption = this.variantOption,
        sellerName = this.sellerName ?: "",
        brandName = this.brandName ?: "",
        sellerID = this.sellerID ?: 0,
        breadcrumbs = emptyList(),
        edrOfferIds = this.edrOfferIds ?: "",
    )

/**
 * Maps a CartItem to a DBCartItem
 *
 * @return a DBCartItem
 */
fun CartItem.toCartDto(): DBCartItem =
    DBCartItem(
        id = cartLineItemId,
        cartId = cartId,
        qty = qty,
        dealId = dealId,
        mainDeal = mainDeal,
        subTotal = subTotal,
        isAfterPayRestricted = isAfterPayRestricted,
        isAgeRestricted = isAgeRestricted,
        isPoBoxEligible = isPoBoxEligible,
        variantOption = variantOption,
        sellerName = sellerName,
        brandName = brandName,
        sellerID = sellerID,
        edrOfferIds = edrOfferIds,
    )
