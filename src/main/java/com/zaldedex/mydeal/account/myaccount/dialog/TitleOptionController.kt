/*
 * Builds the option list as a spacer row followed by one checked or unchecked row per title. The
 * list is rebuilt whenever the options or the selection change. Each row's tap goes to the
 * callback together with whether that row was the choice already in effect.
 */
package com.zaldedex.mydeal.account.myaccount.dialog

import com.airbnb.epoxy.EpoxyController

class TitleOptionController(private val callback: OptionSelectionCallback) : EpoxyController() {
    private var titleOptions: List<String> = listOf()
    /**
     * This holds the selected option's text, not an index; an empty string means nothing has been
     * chosen yet.
     */
    private var selectedPosition: String = ""

    interface OptionSelectionCallback {
        fun onOptionChosen(option: String, isInitiallySelected: Boolean)
    }

    override fun buildModels() {
        AccountSpacingItemModel().apply {
            id("SPACING_ITEM")
        }.also(::add)

        titleOptions.forEachIndexed { index, option ->
            TitleOptionItemModel().apply {
                id("AVAILABLE_STOCK_ITEM_$index")

                // With no selection, the first row is shown checked. For options [A, B] and
                // selection "", A is checked; with selection "B", only B is checked.
                if (selectedPosition.isEmpty() && index == 0) {
                    selected(true)
                } else {
                    selected(option == selectedPosition)
                }

                enabled(true)
                option(option)
                clickListener { _, _, _, _ ->
                    // With no selection yet, "No Selection" counts as the initial choice
                    callback.onOptionChosen(option,
                        if (selectedPosition.isEmpty()) option == "No Selection" else option == selectedPosition)
                }
            }.also(::add)
        }
    }

    fun setProductOptions(titleOptions: List<String>) {
        this.titleOptions = titleOptions
        requestModelBuild()
    }

    fun setSelectedPosition(selectedPosition: String) {
        this.selectedPosition = selectedPosition
        requestModelBuild()
    }
}
