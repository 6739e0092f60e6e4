/*
 * Renders a quantity picker as an Epoxy list: a spacing row, then one option row for each count
 * from 1 up to the available stock. When the stored selection is above the stock level, one more
 * pre-checked option is added for it. The two setters only store state and call requestModelBuild,
 * so buildModels reads whatever values were set last. Each option's click sends its count, and
 * whether it matched the stored selection at click time, to the listener.
 */
package com.zaldedex.mydeal.features.cart.controller

import com.zaldedex.mydeal.account.myaccount.dialog.AccountSpacingItemModel
import app.ui.options.QtyOptionItem
import com.airbnb.epoxy.EpoxyController

class CartQtyController(private val callback: QuantitySelectionListener) : EpoxyController() {

    /**
     * Sets how many option rows are built; zero or a negative value leaves only the spacing row.
     */
    private var availableStock: Int = 0
    /**
     * Holds a quantity that is compared with each option's count, not a list index; null means no
     * selection.
     */
    private var selectedPosition: Int? = null
    /**
     * Used only as the threshold for adding the extra selected option.
     */
    private var stockLevel = 0

    interface QuantitySelectionListener {
        fun onStockSelected(count: Int, isInitiallySelected: Boolean)
    }

    override fun buildModels() {
        val spaceModel = AccountSpacingItemModel()
        spaceModel.id("SPACING_ITEM")
        add(spaceModel)

        // This guard also skips the extra selected option, so with no stock the list shows only
        // the spacing row.
        if (availableStock > 0) {
            for (count in 1..availableStock) {
                QtyOptionItem().apply {
                    title("AVAILABLE_STOCK_ITEM_$count")
                    // Only the option whose count equals the selection is checked; a null
                    // selection leaves every option unchecked.
                    enabled(true)
                    selected(selectedPosition?.let { it == count } ?: false)
                    option("$count")
                    // The click reads selectedPosition when it happens, not when the row was
                    // built.
                    clickListener { _ ->
                        callback.onStockSelected(count, selectedPosition == count)
                    }
                }.also { add(it) }
            }
            // A selected quantity above the stock level still gets its own option
            selectedPosition?.let { selectedCount ->
                if (selectedCount > stockLevel) {
                    // For example, with availableStock 3, stockLevel 3 and selection 5, the rows
                    // are 1, 2, 3 and then 5, with 5 checked.
                    val count = selectedPosition ?: 0
                    QtyOptionItem().apply {
                        title("AVAILABLE_STOCK_ITEM_$count")
                        enabled(true)
                        selected(true)
                        option("$count")
                        clickListener { _ ->
                            callback.onStockSelected(count, selectedPosition == count)
                        }
                    }.also { add(it) }

                }
            }

        }
    }

    /**
     * Both values are set before one rebuild is requested, so buildModels never sees one updated
     * without the other.
     */
    fun setAvailableStock(availableStock: Int, stockLevel: Int) {
        this.availableStock = availableStock
        this.stockLevel = stockLevel
        requestModelBuild()
    }

    fun setSelectedPosition(selectedPosition: Int?) {
        this.selectedPosition = selectedPosition
        requestModelBuild()
    }
}
