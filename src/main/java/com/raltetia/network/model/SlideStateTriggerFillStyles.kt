/*
 * Serializable fill styling where background and border each default to null when absent.
 */
package com.raltetia.network.model

import kotlinx.serialization.Serializable

@Serializable
public data class SlideStateTriggerFillStyles(
    val background: BackgroundStylingProperties? = null,
    val border: BorderStylingProperties? = null,
)
