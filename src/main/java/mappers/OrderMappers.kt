/*
 * Converts order data in both directions. toCreateOrderRequest turns the checkout's OrderRequest
 * into the create-order request and sends both the shipping and billing addresses through
 * toAddressDTO. toReceipt and toOrderDetails read the result of the create and details responses.
 * They replace absent nested objects with default-constructed ones, so screens get non-null
 * groups, messages and addresses.
 */
package mappers

import app.cart.mapper.toBlockKnifeSaleErrorGroup
import app.cart.mapper.toItemGroup
import app.checkout3.DryzoneItemGroup
import app.checkout3.Message
import app.confirmorder.mapper.toMessage
import app.mapper.toProductSection
import app.mapping.toEdrInfo
import app.mapping.toNavLink
import app.sale.model.BlockKnifeSaleErrorGroup
import com.zaldedex.module.domain.features.address.Address
import com.zaldedex.module.domain.features.order.FreightChangeDirection
import com.zaldedex.module.network.features.order.models.AddressDTO
import com.zaldedex.module.network.features.order.request.CreateOrderRequest
import com.zaldedex.module.network.features.order.response.CreateOrderResponse
import com.zaldedex.module.network.features.order.response.GetOrderDetailsResponse
import order.checkout.OrderDetails
import order.checkout.OrderRequest
import order.checkout.Receipt
import order.checkout.ZeroCartPayment

/**
 * Arguments are passed by position, so their order must match AddressDTO's constructor; here
 * mobileNumber sits between companyName and addressLine1.
 */
fun Address.toAddressDTO() = AddressDTO(
    firstName, lastName, companyName, mobileNumber, addressLine1, addressLine2, suburb, postCode, state
)

/**
 * The domain flag isCouponCodeApplied is sent under the request name isApplyCoupon; every other
 * field keeps its name.
 */
fun OrderRequest.toCreateOrderRequest() = CreateOrderRequest(
    dobRequired = dobRequired,
    paymentProvider = paymentProvider,
    isCreditApplied = isCreditApplied,
    edrAppliedAmount = edrAppliedAmount,
    creditAvailableAmount = creditAvailableAmount,
    shippingAddress = shippingAddress.toAddressDTO(),
    billingAddress = billingAddress.toAddressDTO(),
    freightAmount = freightAmount,
    dob = dob,
    isApplyCoupon = isCouponCodeApplied,
    isPayPalPi4 = isPayPalPi4
)

/** A missing direction reads as Increased (the receipt's field is not nullable). */
fun CreateOrderResponse.toReceipt() = with(result) {
    // Null nested groups become DryzoneItemGroup(), BlockKnifeSaleErrorGroup() and Message(), so a
    // receipt never holds null for them. zeroCartPayment, by contrast, is read without a null
    // check and copied as its two flags.
    Receipt(
        receiptID = receiptID,
        isSuccess = isSuccess,
        redirectToCart = redirectToCart,
        couponUntagged = couponUntagged,
        hasPostcodeMismatch = hasPostcodeMismatch,
        discountAmount = discountAmount,
        totalAmount = totalAmount,
        isZeroCartPayment = isZeroCartPayment,
        hasFreightAmountUpdated = hasFreightAmountUpdated,
        zeroCartPayment = ZeroCartPayment(zeroCartPayment.isSuccess, zeroCartPayment.insufficientCredit),
        hasDryzoneItem = hasDryzoneItem,
        dryzoneItemGroup = dryzoneItemGroup?.toItemGroup() ?: DryzoneItemGroup(),
        hasBlockKnifeSale = hasBlockKnifeSale,
        blockKnifeSaleGroup = blockKnifeSaleGroup?.toBlockKnifeSaleErrorGroup() ?: BlockKnifeSaleErrorGroup(),
        freightChangeDirection = FreightChangeDirection.fromLabel(freightChangeDirection) ?: FreightChangeDirection.Increased,
        errorMessage = errorMessage?.toMessage() ?: Message()
    )
}

fun GetOrderDetailsResponse.toOrderDetails() = with(result) {
    // A null firstName becomes an empty string and a missing shipping address becomes Address().
    // edrInfo stays null when absent, while recommended and myDealForestLink are converted with no
    // fallback.
    OrderDetails(
        receiptId = receiptId,
        firstName = firstName.orEmpty(),
        itemCount = itemCount,
        amountPaid = amountPaid,
        shippingAddress = shippingAddress?.let {
            // Fields are passed by name because the response calls the phone telephone while
            // Address calls it mobileNumber.
            Address(
                firstName = it.firstName, lastName = it.lastName, mobileNumber = it.telephone,
                companyName = it.companyName, addressLine1 = it.addressLine1, addressLine2 = it.addressLine2,
                suburb = it.suburb, state = it.state, postCode = it.postCode
            )
        } ?: Address(),
        recommended = recommended.toProductSection(),
        hasVoucher = hasVoucher,
        myDealForestLink = myDealForestLink.toNavLink(),
        edrInfo = edrInfo?.toEdrInfo()
    )
}
