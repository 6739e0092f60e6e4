package com.zaldedex.mydeal.features.cart.controller

import android.os.Looper
import app.ui.options.QtyOptionItem
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The quantity sheet's rule: one option per unit of stock, the line's quantity checked, every option tappable. */
@RunWith(RobolectricTestRunner::class)
class CartQtyControllerTest {
    @Test
    fun optionsFollowTheStockAndCheckTheCurrentQuantity() {
        val picked = mutableListOf<Pair<Int, Boolean>>()
        val controller = CartQtyController(object : CartQtyController.QuantitySelectionListener {
            override fun onStockSelected(count: Int, isInitiallySelected: Boolean) { picked += count to isInitiallySelected }
        })
        // Stock 5, stock level 3, quantity 4: options 1 to 5 and, as 4 is above the level, an extra 4.
        controller.setAvailableStock(5, 3)
        controller.setSelectedPosition(4)
        shadowOf(Looper.getMainLooper()).idle()

        val options = controller.adapter.copyOfModels.filterIsInstance<QtyOptionItem>()
        assertEquals(listOf("1", "2", "3", "4", "5", "4"), options.map { it.option })
        assertEquals(listOf("4", "4"), options.filter { it.selected }.map { it.option })
        assertEquals(true, options.all { it.enabled })

        options[1].clickListener.onClick(null)
        options[3].clickListener.onClick(null)
        assertEquals(listOf(2 to false, 4 to true), picked)
    }
}
