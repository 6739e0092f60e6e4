package app.convert

import dborder.DbOrder
import order.checkout.Order

/**
 * Fields map by position, so argument order must match each constructor's parameter order.
 */
fun Order.toLocalDealStock() : DbOrder {
    return DbOrder(
        receiptId,
        insufficientCredit,
        successful,
        paid,
        isProcessed,
        errorMsg
    )
}

fun DbOrder.toDealStockData(): Order {
    return Order(
        receiptId,
        isInsufficientCredit,
        isSuccessful,
        isPaid,
        isProcessedAlready,
        errorMsg
    )
}
