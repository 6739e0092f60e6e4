/*
 * Maps a buy-now network response into AddToCartDetails, keeping the buy-now cart flag.
 */
package app.cart.mapper

import app.cart.model.AddToCartDetails
import app.checkout3.Message
import app.confirmorder.mapper.toMessage
import com.zaldedex.module.network.features.cart.models.response.buy_now.BuyNowResultResponse

/**
 * When error is null, message falls back to an empty Message.
 */
fun BuyNowResultResponse.toBuyNowResult(): AddToCartDetails = AddToCartDetails(
    cartId = cartID,
    isSuccess = flagIsSuccess,
    isBuyNow = isBuyNowCart,
    itemCount = itemCount,
    message = error?.toMessage() ?: Message()
)
