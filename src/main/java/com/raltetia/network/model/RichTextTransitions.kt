/*
 * Holds an optional RichTextStyle and InLineTextStyle; input may omit either.
 */
package com.raltetia.network.model

import kotlinx.serialization.Serializable

@Serializable
data class RichTextTransitions(
    val own: RichTextStyle? = null,
    val link: InLineTextStyle? = null,
)
