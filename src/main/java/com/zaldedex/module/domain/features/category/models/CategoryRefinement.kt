/*
 * Parcelable category refinement node whose childCategories list nests the same type, forming a
 * tree that can be passed between Android components.
 */
package com.zaldedex.module.domain.features.category.models

import android.os.Parcelable
import com.zaldedex.module.domain.features.common.NavLink
import kotlinx.parcelize.Parcelize

/**
 * Parcelize generates the Parcelable code from the constructor properties, including the nested
 * child list.
 */
@Parcelize
data class CategoryRefinement(
    val id: Int,
    val name: String,
    val imageUrl: String?,
    val navLink: NavLink,
    val parentId: Int,
    val searchSignature: String,
    val liveDeals: Int,
    val level: Int,
    val isSelected: Boolean,
    val childCategories: List<CategoryRefinement>?
) : Parcelable
