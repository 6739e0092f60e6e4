/*
 * Renders one receipt from the receipts list as a full-width white elevated card inside a lazy
 * list item. invoke forwards to drawLazyItem, which picks the receipt by index and lays out a
 * single Column. The Column holds a header row with title and date, then a divider, then each
 * seller group with its orders, then the invoice action. The callbacks given at construction are
 * passed unchanged to the Build* helpers that draw each part of an order and the receipt's invoice
 * button. Each call reads the receipts list afresh, so the card reflects whatever the list holds
 * for that index.
 */
package com.zaldedex.mydeal.account.mypurchases.appnative

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Divider
import androidx.compose.material3.ElevatedCard
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.zaldedex.module.common.ui.theme.appFontFamily
import com.zaldedex.module.domain.features.common.NavLink
import com.zaldedex.mydeal.account.AccountColorRes
import com.zaldedex.mydeal.account.AccountResourceIds
import app.purchases.model.Receipt

/**
 * Card for one receipt: header row, seller groups with their orders, and the invoice action.
 */
internal class MyPurchasesLazyItem(
    private val receipts: List<Receipt>,
    private val onHelp: (explicitlyEnabled: String, content: String) -> Unit,
    private val flags: Int,
    private val onDownload: () -> Unit,
    private val onTrack: (orderId: Long, trackingCode: String?, deliverTo: String?, orderNo: String?) -> Unit,
    private val onCopy: (trackingCode: String, deliverTo: String) -> Unit,
    private val onNavigate: (nav: NavLink) -> Unit,
    private val onSupport: (orderNo: String) -> Unit,
    private val onReview: (nav: NavLink) -> Unit
) {

    @Composable
    fun drawLazyItem(scope: LazyItemScope, index: Int) {
        // The index must lie in 0 until receipts.size; an index outside that range makes the list
        // lookup throw before anything is drawn.
        val items = receipts
        val receipt = items[index]
        // The 3dp default elevation is built once per call and handed to the card.
        val elevation = CardDefaults.cardElevation(defaultElevation = 3.dp)
        ElevatedCard(
            modifier = Modifier
                .fillMaxWidth()
                .padding(start = 16.dp, end = 16.dp),
            colors = CardDefaults.cardColors(containerColor = Color.White),
            elevation = elevation,
            content = {
                Column(modifier = Modifier.fillMaxWidth()) {
                    // Both texts use weight(1f), so the row is split into two equal halves: the
                    // title is aligned to the start of the left half and the date to the end of
                    // the right half.
                    Row(modifier = Modifier.fillMaxWidth()) {
                        // The receipt id is converted to a string and passed as the format
                        // argument of the receiptTitle resource.
                        Text(
                            text = stringResource(AccountResourceIds.receiptTitle, receipt.paymentReceiptId.toString()),
                            modifier = Modifier
                                .padding(16.dp)
                                .weight(1f),
                            textAlign = TextAlign.Start,
                            style = TextStyle(
                                color = colorResource(AccountColorRes.headerText),
                                fontSize = 17.sp,
                                fontWeight = FontWeight.Bold,
                                fontFamily = appFontFamily
                            )
                        )
                        // A null receiptDate is shown as empty text, so the title keeps only its
                        // own half of the row.
                        Text(
                            text = receipt.receiptDate ?: "",
                            modifier = Modifier
                                .padding(16.dp)
                                .weight(1f),
                            textAlign = TextAlign.End,
                            style = TextStyle(
                                color = colorResource(AccountColorRes.subtitleText),
                                fontSize = 15.sp,
                                fontWeight = FontWeight.Bold,
                                fontFamily = appFontFamily
                            )
                        )
                    }
                    // The divider is given a 1dp height and a background colour from the account
                    // palette.
                    Divider(
                        modifier = Modifier
                            .height(1.dp)
                            .background(colorResource(AccountColorRes.divider))
                    )

                    // When sellerGroups is null or empty, the header divider is followed directly
                    // by the invoice button.
                    val sellerGroups = receipt.sellerGroups
                    if (sellerGroups != null) {
                        for (order in sellerGroups) {
                            // A null sellerName is substituted with an empty string in the
                            // sellerTitle format, so the heading still appears.
                            Text(
                                text = stringResource(AccountResourceIds.sellerTitle, order.sellerName ?: ""),
                                modifier = Modifier.padding(start = 16.dp, top = 16.dp, end = 16.dp),
                                textAlign = TextAlign.Start,
                                style = TextStyle(
                                    color = colorResource(AccountColorRes.sellerText),
                                    fontSize = 19.sp,
                                    fontWeight = FontWeight.Bold,
                                    fontFamily = appFontFamily
                                )
                            )
                            // A group whose orders list is null or empty shows only its seller
                            // heading.
                            val orders = order.orders
                            if (orders != null) {
                                for (order2 in orders) {
                                    // The helpers run in this fixed order and so stack vertically
                                    // in the Column in this order; each one receives only the
                                    // order and the callback it needs.
                                    BuildOrderStatusDisplay(order2, onDownload)
                                    BuildTrackingCodeDisplay(order2)
                                    BuildDeliveryStatusDisplay(order2)
                                    BuildRefundDisplay(order2)
                                    BuildTrackButton(order2, onTrack)
                                    BuildDownloadVoucherButton(order2, onCopy)
                                    BuildProductDetails(order2, onNavigate)
                                    BuildHelpReviewButton(order2, onSupport, onReview)
                                    // Every order, including the last one in a group, ends with a
                                    // 16dp gap and a divider before the next order or seller
                                    // heading.
                                    Spacer(modifier = Modifier.height(16.dp))
                                    Divider(
                                        modifier = Modifier
                                            .height(1.dp)
                                            .background(colorResource(AccountColorRes.divider))
                                    )
                                }
                            }
                        }
                    }

                    // The invoice button is drawn once per card, after all seller groups, and gets
                    // the whole receipt together with onHelp.
                    BuildDownloadInvoiceButton(receipt, onHelp)
                    Spacer(modifier = Modifier.height(16.dp))
                }
            }
        )
    }

    /**
     * Passes scope and index straight to drawLazyItem and adds nothing of its own.
     */
    @Composable
    fun invoke(
        scope: LazyItemScope,
        index: Int
    ) = drawLazyItem(scope, index)
}
