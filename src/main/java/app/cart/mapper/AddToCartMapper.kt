/*
 * Maps an add-to-cart network response into the app's AddToCartResult model.
 */
package app.cart.mapper

import app.cart.model.AddToCartResult
import app.checkout3.Message
import app.confirmorder.mapper.toMessage
import com.zaldedex.module.network.features.cart.models.response.add.AddToCartResultResponse

/**
 * A missing error becomes an empty Message instead of null.
 */
fun AddToCartResultResponse.toAddToCartResult(): AddToCartResult = AddToCartResult(
    cartId = cartID,
    itemCount = itemCount,
    isSuccess = flagIsSuccess,
    message = error?.toMessage() ?: Message()
)
