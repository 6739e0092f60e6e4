/*
 * Shows the orders of several seller groups as one flat list of Epoxy rows, one per order, in
 * group order and then order sequence. setDetails stores the groups and the callback and triggers
 * a rebuild. buildModels reads both, and each row's click handlers pass events on to the callback.
 */
package com.zaldedex.mydeal.account.mypurchases.appnative

import com.airbnb.epoxy.EpoxyController
import com.zaldedex.module.domain.features.productdetails.model.Link
import com.zaldedex.mydeal.account.mypurchases.appnative.item.sellerOrder
import app.purchases.model.SellerGroup

class MyPurchasesSubController : EpoxyController() {

    interface Callback {
        fun onOrderDetailsClicked()

        fun onOrderProductClicked(link: Link)

        fun onOrderStoreLinkClicked(link: Link)

        fun onOrderInvoiceClicked(invoiceLink: String)

        fun onOrderIdClicked(orderId: Long)

        fun onOrderUrlClicked(orderUrl: String)
    }

    /**
     * Null until setDetails runs, and clicks that arrive before then are ignored by the safe
     * calls.
     */
    var callback: Callback? = null

    private var sellerGroup: List<SellerGroup>? = null

    override fun buildModels() {
        // A null group list, or a group whose orders are null, adds no rows.
        sellerGroup?.forEachIndexed { _, group ->
            group.orders?.forEachIndexed { index, order ->
                sellerOrder {
                    // The id depends only on orderId, so the same order id in two groups gives
                    // matching ids.
                    id("MY_PURCHASES_RECEIPT_ORDER_${order.orderId}")
                    onIdClicked {
                        callback?.onOrderIdClicked(it)
                    }
                    onOrderUrlClicked {
                        callback?.onOrderUrlClicked(it)
                    }
                    // Buy again reuses the order-url callback with the order's own link. It does
                    // nothing when that link or its url is null.
                    onBuyAgainClicked {
                        order.orderLink?.url?.let { callback?.onOrderUrlClicked(it) }
                    }
                    onDetailsClicked {
                        callback?.onOrderDetailsClicked()
                    }
                    onProductLinkClicked {
                        callback?.onOrderProductClicked(it)
                    }
                    onInvoiceClicked {
                        // The invoice url comes from the order itself, not from the row's click
                        // argument.
                        order.invoiceLink?.url?.let { url ->
                            callback?.onOrderInvoiceClicked(url)
                        }
                    }
                    onStoreLinkClicked {
                        callback?.onOrderStoreLinkClicked(it)
                    }
                    currentData(order)
                    // Only the first order of a group shows the seller's name
                    sellerName(
                        if (index == 0) group.sellerName.orEmpty() else ""
                    )
                }
            }
        }
    }

    fun setDetails(
        sellerGroup: List<SellerGroup>?,
        callback: Callback
    ) {
        this.sellerGroup = sellerGroup
        this.callback = callback
        requestModelBuild()
    }
}
