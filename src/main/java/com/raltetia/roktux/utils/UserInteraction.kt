package com.raltetia.roktux.utils

import androidx.compose.foundation.gestures.awaitEachGesture
import androidx.compose.foundation.gestures.awaitFirstDown
import androidx.compose.ui.input.pointer.PointerEventPass
import androidx.compose.ui.input.pointer.PointerInputScope

/**
 * Calls [onInteraction] each time a pointer goes down on the element, seen in the Initial pass so
 * the element's children still get the touch.
 */
internal suspend fun PointerInputScope.detectUserInteraction(onInteraction: () -> Unit) {
    awaitEachGesture {
        awaitFirstDown(requireUnconsumed = false, pass = PointerEventPass.Initial)
        onInteraction()
    }
}
