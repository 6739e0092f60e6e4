/*
 * Shows a list of text options as radio rows in an Epoxy list and reports taps by index.
 * setOptions replaces all state and then requests a rebuild.
 */
package com.zaldedex.mydeal.features.confirm_order.controller

import com.airbnb.epoxy.EpoxyController
import models.radio

class EdrOptionsController(
    private val callback: OptionSelectListener
) : EpoxyController() {

    interface OptionSelectListener {
        fun onOptionSelected(index: Int)
    }

    private var wrapperTxtResId: Int = -1
    /**
     * -1 matches no index, so no row is checked until a real index is set.
     */
    private var selectedOptionIndex = -1

    private var options: List<String> = listOf()

    override fun buildModels() {
        options.forEachIndexed { index, s ->
            radio {
                id("DIALOG_OPTION_ITEM", index)

                wrapperTxtResId(wrapperTxtResId)
                text(s)
                checked(index == selectedOptionIndex)

                onItemClick {
                    // Only the index is reported; the check moves only when setOptions is called
                    // again.
                    callback.onOptionSelected(index)
                }
            }

        }
    }

    fun setOptions(
        selectedOptionIndex: Int,
        options: List<String>,
        wrapperTxtResId: Int,
    ) {
        this.wrapperTxtResId = wrapperTxtResId
        this.selectedOptionIndex = selectedOptionIndex
        this.options = options
        requestModelBuild()
    }
}
