/*
 * Copies one Compose node's geometry, visibility, clickability, text and mask flag into a
 * ViewLight, using helpers that each read a single semantics property. applyValues mutates the
 * ViewLight it receives and returns that same object.
 */
@file:JvmName("ViewLightProcessorKt")

package com.solraren.android.compose.sessionreplay

import D0.q_2
import J0.k_2
import J0.l_2
import androidx.compose.ui.semantics.SemanticsConfigurationKt
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.text.a_2
import com.solraren.android.compose.sessionreplay.masking.ComposeMasking
import com.solraren.android.core.communication.sessionreplay.ViewLight
import n0.i_2

internal fun applyValues(
    viewLight: ViewLight,
    semanticsNode: SemanticsNode?,
    layoutInfo: q_2,
    clippedBounds: i_2,
    clippedPercentage: Float,
    shouldBeMasked: Boolean,
): ViewLight = viewLight.apply {
    // The identity hash is tied to the object returned by x(), so the same object gets the same id
    // on every call, but identity hashes are not unique and two objects may share one.
    recordingId = System.identityHashCode(layoutInfo.x())
    // toInt truncates toward zero, so a left edge of 12.9 becomes 12.
    posX = clippedBounds.i().toInt()
    posY = clippedBounds.l().toInt()
    width = clippedBounds.n().toInt()
    height = clippedBounds.h().toInt()
    visible = layoutInfo.b()
    // Without a semantics node this is false; otherwise the presence of either of the two keys
    // makes it true.
    isClickable = semanticsNode?.let {
        it.n().j(k_2.a.k()) || it.n().j(k_2.a.m())
    } ?: false
    text = semanticsNode?.n()?.extractText()
    editableText = semanticsNode?.n()?.extractEditableText()
    errorText = semanticsNode?.n()?.extractErrorText()
    isMasked = shouldBeMasked
    this.clippedPercentage = clippedPercentage

    // These two are set to fixed values for every node, not taken from the node's modifiers.
    viewAlpha = 1f
    clipChildren = true
}

private fun l_2.extractText(): String? {
    val list = SemanticsConfigurationKt.a(this, SemanticsProperties.a.D())
    // Only the first entry is used; a missing property or an empty list gives null.
    return list?.firstOrNull()?.k()
}

private fun l_2.extractEditableText(): String? {
    val a = SemanticsConfigurationKt.a(this, SemanticsProperties.a.g())
    return a?.k()
}

private fun l_2.extractErrorText(): String? {
    val a = SemanticsConfigurationKt.a(this, SemanticsProperties.a.h())
    return a
}

/**
 * Returns null when the key was never set, which makes the caller fall back to the parent's mask
 * flag.
 */
internal fun l_2.shouldBeMasked(): Boolean? = SemanticsConfigurationKt.a(this, ComposeMasking.SrMasked)
