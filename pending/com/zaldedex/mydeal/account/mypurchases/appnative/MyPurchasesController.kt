/*
 * Shows a list of purchase receipts with Epoxy. The host passes in pages of purchases, a loading
 * flag and a show-more flag, and each setter stores its value and requests a rebuild. buildModels
 * turns that state into a loading placeholder, one receipt row per purchase, or an empty state,
 * and adds a show-more row when flagged. Every click inside a row goes to the host through
 * Callback.
 */
package com.zaldedex.mydeal.account.mypurchases.appnative

import com.airbnb.epoxy.EpoxyController
import com.zaldedex.module.domain.features.productdetails.model.Link
import com.zaldedex.mydeal.account.loadingPurchases
import com.zaldedex.mydeal.account.mypurchases.appnative.item.emptyPurchases
import com.zaldedex.mydeal.account.mypurchases.appnative.item.purchaseReceipt
import com.zaldedex.mydeal.account.mypurchases.appnative.item.showMore
import purchases.Purchase

class MyPurchasesController(
    private val callback: Callback
) : EpoxyController() {

    /**
     * The host implements this. The controller adds no logic of its own to these actions and only
     * passes on the values the row supplies.
     */
    interface Callback {
        fun onEmptyPurchasesActionClicked()
        fun onReceiptIdClicked(receiptId: Long)

        fun onProductLinkClicked(link: Link)

        fun onStoreLinkClicked(link: Link)

        fun onTrackingUrlClicked(trackingUrl: String)

        fun onInvoiceUrlClicked(invoiceUrl: String)

        fun onReceiptDetailsClicked()

        fun onShowMoreClicked()

        fun onReceiptUrlClicked(url: String)
    }

    /**
     * Grows across pages, because setDetails empties it only when asked.
     */
    private var myPurchases: ArrayList<Purchase> = ArrayList()
    private var error = ""
    private var isLoading = false
    private var isShowMore = false

    init {
        // With duplicate filtering on, Epoxy drops later models whose id repeats, so two purchases
        // with the same receiptId show as one row.
        setFilterDuplicates(true)
    }

    override fun buildModels() {
        if (isLoading) {
            loadingPurchases {
                id("MY_PURCHASES_DETAILS")
            }
            // While loading, nothing else is shown (not even "show more")
            return
        } else if (myPurchases.isNotEmpty()) {
            myPurchases.forEachIndexed { _, purchase ->
                purchaseReceipt {
                    id("MY_PURCHASES_RECEIPT", "${purchase.receiptId}")
                    onIdClicked { receiptId ->
                        callback.onReceiptIdClicked(receiptId)
                    }
                    onReceiptUrlClicked { url ->
                        callback.onReceiptUrlClicked(url)
                    }
                    onTrackingUrlClicked { url ->
                        callback.onTrackingUrlClicked(url)
                    }
                    onProductLinkClicked { link ->
                        callback.onProductLinkClicked(link)
                    }
                    onStoreLinkClicked { link ->
                        callback.onStoreLinkClicked(link)
                    }
                    onDetailsClicked {
                        callback.onReceiptDetailsClicked()
                    }
                    onInvoiceClicked { invoice ->
                        callback.onInvoiceUrlClicked(invoice)
                    }
                    currentData(purchase)
                }
            }
        } else {
            emptyPurchases {
                id("MY_PURCHASES_EMPTY")

                onActionClicked {
                    callback.onEmptyPurchasesActionClicked()
                }
            }
        }

        // This runs after both the receipt list and the empty state, so a show-more row can follow
        // either.
        if (isShowMore) {
            showMore {
                id("MY_PURCHASES_SHOW_MORE")

                onActionClicked {
                    callback.onShowMoreClicked()
                }
            }
        }
    }

    /**
     * Used for paging. With isClearList false the new page is appended: 10 stored plus 10 passed
     * gives 20 rows. With true the stored list is replaced by the 10 passed.
     */
    fun setDetails(myPurchases: List<Purchase>, isShowMore: Boolean, isClearList: Boolean) {
        this.isShowMore = isShowMore

        if (isClearList) this.myPurchases.clear()

        myPurchases.forEach { this.myPurchases.add(it) }

        requestModelBuild()
    }

    fun setError(error: String) {
        this.error = error
        requestModelBuild()
    }

    /**
     * Loading only hides the rows. The stored purchases stay and reappear when this is set back to
     * false.
     */
    fun setLoading(isLoading: Boolean) {
        this.isLoading = isLoading
        requestModelBuild()
    }
}
