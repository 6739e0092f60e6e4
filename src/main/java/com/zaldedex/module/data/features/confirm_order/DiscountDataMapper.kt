/*
 * Turns a discount-code network response into a domain Discount by mapping only its result field;
 * requestDiscount passes it to map.
 */
package com.zaldedex.module.data.features.confirm_order

import com.zaldedex.module.network.features.confirm_order.response.DiscountDataResponse
import app.checkout3.Discount
import app.confirmorder.mapper.toDiscount

internal object DiscountDataMapper : (DiscountDataResponse) -> Discount {
    override fun invoke(response: DiscountDataResponse): Discount {
        return response.result.toDiscount()
    }
}
