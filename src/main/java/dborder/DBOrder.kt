package dborder

/**
 * Outcome of an order as stored for its receipt.
 */
data class DBOrder(
    val receiptId: Long,
    val insufficientCredit: Boolean,
    val successful: Boolean,
    val paid: Boolean,
    val isProcessedAlready: Boolean,
    val errorMsg: String
) {
    /**
     * The empty companion lets extension functions be declared on DBOrder.Companion.
     */
    companion object
}
