/*
 * Extension functions that map wishlist network responses onto domain objects, one per response
 * shape. Nullable flags and messages are replaced with non-null defaults, with hasExceedLimit
 * defaulting to false, so the domain objects never carry null for them.
 */
package wishlist.mapping

import app.mapping.toDeal
import app.wishlist.domain.AddToWishlist
import app.wishlist.domain.DealIdWishlist
import app.wishlist.domain.DealWishlist
import com.zaldedex.module.domain.features.wishlist.RemoveFromWishlist
import com.zaldedex.module.network.features.wishlist.response.AddToWishlistDataResponse
import com.zaldedex.module.network.features.wishlist.response.AddToWishlistResponse
import com.zaldedex.module.network.features.wishlist.response.DealIdWishlistDataResponse
import com.zaldedex.module.network.features.wishlist.response.DealIdWishlistResponse
import com.zaldedex.module.network.features.wishlist.response.RemoveFromWishlistResponseDTO
import com.zaldedex.module.network.features.wishlist.response.WishlistResponseDTO

fun DealIdWishlistDataResponse.toDealIdWishlistData(): DealIdWishlist {
    return DealIdWishlist(total, dealIds)
}

fun WishlistResponseDTO.toWishlist(): DealWishlist {
    val total = total
    // Each deal goes through the shared toDeal mapper in order, and an empty list gives a wishlist
    // with no deals.
    val deals = deals.map { it.toDeal() }

    return DealWishlist(total = total, deals = deals)
}

/**
 * Reads fields straight from the data payload, whereas toAddToWishlist reads the same fields from
 * its wrapper's result.
 */
fun AddToWishlistDataResponse.toAddToWishlistData(): AddToWishlist {
    return AddToWishlist(
        this@toAddToWishlistData.isSuccess,
        this@toAddToWishlistData.hasExceedLimit ?: false,
        this@toAddToWishlistData.errorMsg ?: ""
    )
}

fun AddToWishlistResponse.toAddToWishlist(): AddToWishlist {
    return AddToWishlist(
        result.isSuccess,
        result.hasExceedLimit ?: false,
        result.errorMsg ?: ""
    )
}

/**
 * Unwraps the same total and dealIds from result that toDealIdWishlistData reads directly.
 */
fun DealIdWishlistResponse.toDealIdWishlist(): DealIdWishlist {
    return DealIdWishlist(result.total, result.dealIds)
}

fun RemoveFromWishlistResponseDTO.toRemoveFromWishlist(): RemoveFromWishlist {
    // isSuccess is passed through as given, and only errorMsg gets a default.
    return RemoveFromWishlist(isSuccess = isSuccess, errorMsg = errorMsg ?: "")
}
