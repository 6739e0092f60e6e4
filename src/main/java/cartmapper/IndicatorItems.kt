/*
 * Rows come out in a fixed order: limited stock, hurry, selling fast, then each alert message in
 * list order.
 */
package cartmapper

import app.cart.model.LineItem
import cartmodel.IndicatorItem
import cartmodel.LineItemIndicator

/**
 * Stock flags first, then one row per alert message by its backend type.
 */
fun indicatorItems(lineItem: LineItem): List<IndicatorItem> {
    val items = mutableListOf<IndicatorItem>()
    // Count takes availableStock exactly as the line item gives it.
    if (lineItem.flagIsLimitedStock) items += IndicatorItem(LineItemIndicator.Count(lineItem.availableStock))
    if (lineItem.flagIsHurry) items += IndicatorItem(LineItemIndicator.Info)
    if (lineItem.flagIsSellingFast) items += IndicatorItem(LineItemIndicator.Highlight)
    lineItem.alertMessages.forEach {
        // The match ignores case, so "ERROR" and "Alert" both give Alert. Any other type,
        // including empty, falls to Notice.
        val indicator = when (it.type.lowercase()) {
            "error", "alert" -> LineItemIndicator.Alert
            "warning" -> LineItemIndicator.Warning
            else -> LineItemIndicator.Notice
        }
        items += IndicatorItem(indicator, it.message)
    }
    return items
}
