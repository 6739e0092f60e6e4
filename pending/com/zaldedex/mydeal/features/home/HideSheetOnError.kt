package com.zaldedex.mydeal.features.home

import state.MutableBooleanState

/**
 * Ignores the throwable and hides the sheet even when it is null.
 */
private class HideSheetOnError(
    private val sheetVisible: MutableBooleanState<Boolean>
) : Function1<Throwable?, Unit> {
    override fun invoke(error: Throwable?) {
        sheetVisible.setSheetVisible(false)
    }
}
