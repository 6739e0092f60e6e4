/*
 * Carries optional position, size, appearance, html, shadow and text settings as one immutable
 * value that kotlinx.serialization can encode and decode.
 */
package com.solraren.android.api.bridge.flutter

import kotlinx.serialization.Serializable

/**
 * Each property defaults to null, so decoding accepts input holding any subset of these keys, and
 * an absent key stays null.
 */
@Serializable
internal data class StyleObject(
    val x: Double? = null,
    val y: Double? = null,
    val width: Double? = null,
    val height: Double? = null,
    val bmp: String? = null,
    val placeholder: Int? = null,
    val bg: String? = null,
    val alpha: Double? = null,
    val visibility: Boolean? = null,
    val clipChildren: Boolean? = null,
    val cornerRadius: Double? = null,
    val blur: Boolean? = null,
    val html: HtmlObject? = null,
    val shadow: ShadowObject? = null,
    val textInfos: TextInfoObject? = null,
)
