/*
 * Describes one filter with its key, title, display order, type and selectable options.
 */
package com.zaldedex.module.domain.features.category.models

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class Refinement(
    val key: String,
    val title: String,
    val displayOrder: Int,
    val type: RefinementType,
    val isDynamic: Boolean,
    val options: List<Option>
) : Parcelable
