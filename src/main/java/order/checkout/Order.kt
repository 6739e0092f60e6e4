/*
 * Carries an order's payment flags, receipt id and error text.
 */
package order.checkout

data class Order(
    val receiptId: Long,
    val insufficientCredit: Boolean,
    val successful: Boolean,
    val paid: Boolean,
    val isProcessedAlready: Boolean,
    val errorMsg: String = ""
) {
    val isPaidSuccessful get() = paid && successful
    /**
     * Failure counts here only when some nonzero receipt id exists.
     */
    val hasUnsuccessfulReceipt get() = !successful && receiptId != 0L
}
