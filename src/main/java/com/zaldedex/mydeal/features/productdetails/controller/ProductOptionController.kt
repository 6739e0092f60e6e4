/*
 * Builds a list of selectable rows: a No Selection row when options exist, one row per option with
 * a price label, and one row per unit from 1 to availableStock. Each setter replaces its state and
 * requests a rebuild, and clicks go to ProductOptionCallback along with whether the row was
 * selected at build time.
 */
package com.zaldedex.mydeal.features.productdetails.controller

import com.airbnb.epoxy.EpoxyController
import com.zaldedex.module.domain.features.productdetails.model.Option
import commonitems.spacingItem
import app.util2.formatScale
import java.math.BigDecimal
import productitems.productOptionItem

class ProductOptionController(
    private val callback: ProductOptionCallback
) : EpoxyController() {

    private var productOptions: List<Pair<Option, BigDecimal?>> = emptyList()

    /**
     * Compared against both option indices, which start at 0, and stock counts, which start at 1,
     * so a value of 1 marks option index 1 and stock row 1 as selected together; null selects the
     * No Selection row.
     */
    private var selectedPosition: Int? = null

    private var availableStock: Int = 0

    override fun buildModels() {
        spacingItem {
            id("SPACING_ITEM")
        }

        if (productOptions.isNotEmpty()) {
            productOptionItem {
                id("PRODUCT_OPTION_ITEM_NO_SELECTION")
                selected(selectedPosition == null)
                enabled(true)
                option("No Selection")
                price("")
                clickListener { _, _, _, _ -> callback.onNoSelectionClicked() }
            }
        }

        productOptions.forEachIndexed { index, pair ->
            productOptionItem {
                val option = pair.first
                val price = pair.second
                id("PRODUCT_OPTION_ITEM_$index")
                selected(selectedPosition == index)
                // A null price counts as unavailable: the row is disabled and labelled Out of
                // stock.
                enabled(option.inStock && price != null)
                option(option.name)
                price(
                    when {
                        !option.inStock || price == null -> "Out of stock"
                        // BigDecimal inequality here also compares scale, so only a zero of scale
                        // 0 gives an empty label; 0.00 is shown as $0.00.
                        price != BigDecimal.ZERO -> "\$${price.formatScale(stripTrailingZeros = false)}"
                        else -> ""
                    }
                )
                clickListener { _, _, _, _ ->
                    callback.onOptionSelected(
                        option,
                        selectedPosition == index
                    )
                }
            }
        }

        // A zero or negative stock adds no count rows.
        if (availableStock > 0) {
            (1..availableStock).forEach { i ->
                productOptionItem {
                    id("AVAILABLE_STOCK_ITEM_$i")
                    selected(selectedPosition == i)
                    enabled(true)
                    option(i.toString())
                    price("")
                    clickListener { _, _, _, _ ->
                        callback.onStockCountSelected(
                            i,
                            selectedPosition == i
                        )
                    }
                }
            }
        }
    }

    fun setProductOptions(productOptions: List<Pair<Option, BigDecimal?>>) {
        this.productOptions = productOptions
        requestModelBuild()
    }

    fun setSelectedPosition(selectedPosition: Int?) {
        this.selectedPosition = selectedPosition
        requestModelBuild()
    }

    fun setAvailableStock(availableStock: Int) {
        this.availableStock = availableStock
        requestModelBuild()
    }

    interface ProductOptionCallback {
        fun onNoSelectionClicked()
        fun onStockCountSelected(count: Int, isInitiallySelected: Boolean)
        fun onOptionSelected(option: Option, isInitiallySelected: Boolean)
    }
}
