/*
 * Converts a checkout Order to a DBOrder and back, copying the same six fields in the same order.
 */
package app.convert

import dborder.DBOrder
import order.checkout.Order

/**
 * Arguments go by position, so their order must match DBOrder's constructor parameters.
 */
fun Order.toLocalDealStock() : DBOrder {
    return DBOrder(
        receiptId,
        insufficientCredit,
        successful,
        paid,
        isProcessedAlready,
        errorMsg
    )
}

fun DBOrder.toDealStockData(): Order {
    return Order(
        receiptId,
        insufficientCredit,
        successful,
        paid,
        isProcessedAlready,
        errorMsg
    )
}
