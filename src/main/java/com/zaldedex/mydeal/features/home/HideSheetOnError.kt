/*
 * Every call sets the shared sheet-visibility state to false, ignoring the error passed, even
 * null.
 */
package com.zaldedex.mydeal.features.home

import androidx.compose.runtime.MutableState

private class HideSheetOnError(
    private val sheetVisible: MutableState<Boolean>
) : Function1<Throwable?, Unit> {
    override fun invoke(error: Throwable?) {
        sheetVisible.value = false
    }
}
