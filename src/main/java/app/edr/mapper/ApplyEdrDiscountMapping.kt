/*
 * Turns the network reply for applying an EDR discount into the domain EdrDiscountResult.
 */
package app.edr.mapper

import app.edr.EdrDiscountResult
import com.zaldedex.module.domain.features.confirm_order.StandardMessage
import com.zaldedex.module.network.features.edr.response.ApplyEdrDiscountDTO

internal fun ApplyEdrDiscountDTO.toEdrDiscountResult(): EdrDiscountResult =
    EdrDiscountResult(
        success = success,
        redirectToCart = redirectToCart,
        error = error?.let {
            // A null error stays null; a present one is wrapped as a StandardMessage.
            StandardMessage(it)
        }
    )
