/*
 * Maps confirm-order network responses for messages, arguments and discounts into domain and
 * checkout models. Mapping is nested: toMessage uses the standard and list message mappers, and
 * each of those converts its arguments through toArgument. Missing optional strings become empty
 * strings.
 */
package app.confirmorder.mapper

import app.checkout3.Discount
import app.checkout3.ListMessage
import app.checkout3.ListType
import app.checkout3.Message
import app.mapping.toNavLink
import com.zaldedex.module.domain.features.confirm_order.Argument
import com.zaldedex.module.domain.features.confirm_order.StandardMessage
import com.zaldedex.module.network.features.confirm_order.response.ArgumentResponse
import com.zaldedex.module.network.features.confirm_order.response.DiscountResponse
import com.zaldedex.module.network.features.confirm_order.response.ListMessageResponse
import com.zaldedex.module.network.features.confirm_order.response.MessageResponse
import com.zaldedex.module.network.features.confirm_order.response.RemoveDiscountResponse
import com.zaldedex.module.network.features.confirm_order.response.StandardMessageResponse

/**
 * A null errorDetails becomes an empty details string, and arguments keep their order.
 */
fun StandardMessageResponse.toStandardMessage(): StandardMessage =
    StandardMessage(
        message = message,
        details = errorDetails ?: "",
        args = args.map {
            it.toArgument()
        }
    )

/**
 * Only "ordered" gives an ordered list; "unordered" and any other value fall back to Unordered.
 */
fun ListMessageResponse.toListMessage(): ListMessage =
    ListMessage(
        message = message,
        listType = when (listType) {
            "ordered" -> ListType.Ordered
            "unordered" -> ListType.Unordered
            else -> ListType.Unordered
        },
        listItems = listItems,
        args = args.map { it.toArgument() }
    )

fun ArgumentResponse.toArgument(): Argument =
    Argument(
        key = key,
        navLink = navLink.toNavLink()
    )

/**
 * Each part stays null when the response lacks it, so both may be null.
 */
fun MessageResponse.toMessage(): Message =
    Message(
        standardMsg = standardMsg?.toStandardMessage(),
        listMsg = listMsg?.toListMessage()
    )

/**
 * Mapping an applied or rejected coupon always sets isRemoved to false, and a null coupon code
 * becomes an empty string.
 */
fun DiscountResponse.toDiscount(): Discount {
    return Discount(
        isApplied = isApplied,
        couponCode = couponCode ?: "",
        message = message.toMessage(),
        redirectToCart = redirectToCart,
        isRemoved = false,
        edrEarningPoints = edrEarningPoint
    )
}

/**
 * A removal result is never marked applied, and a null message becomes an empty standard message.
 * No couponCode is passed, so the Discount default applies.
 */
fun RemoveDiscountResponse.toRemoveDiscount(): Discount {
    return Discount(
        isApplied = false,
        message = Message(standardMsg = StandardMessage(message = message.orEmpty())),
        redirectToCart = redirectToCart,
        isRemoved = isRemoved,
        edrEarningPoints = edrEarningPoint
    )
}
