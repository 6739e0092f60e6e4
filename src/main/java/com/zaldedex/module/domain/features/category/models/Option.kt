/*
 * Parcelable filter option with its key, count, filtered flag and display order.
 */
package com.zaldedex.module.domain.features.category.models

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class Option(
    val key: String,
    val count: Int,
    val isFiltered: Boolean,
    val displayOrder: Int
) : Parcelable
