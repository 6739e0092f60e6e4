/*
 * Carries a message with optional details and a list of Argument links, made parcelable by
 * Parcelize.
 */
package com.zaldedex.module.domain.features.confirm_order

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class StandardMessage(
    val message: String,
    val details: String = "",
    val args: List<Argument> = listOf()
) : Parcelable
