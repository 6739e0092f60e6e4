/*
 * Gson turns one JSON category node into this record, and childCategories nests the same type, so
 * a category tree of any depth is read recursively; a null or empty childCategories ends a branch.
 */
package com.zaldedex.module.network.features.listing.response

import com.zaldedex.module.network.features.common.model.NavLinkDTO
import com.google.gson.annotations.SerializedName

data class CategoryRefinementDTO(
    @SerializedName("categoryID")
    val id: Int,
    @SerializedName("categoryName")
    val name: String,
    @SerializedName("thumbnailImageUrl")
    val imageUrl: String? = "",
    @SerializedName("navLink")
    val navLink: NavLinkDTO,
    @SerializedName("parentID")
    val parentId: Int,
    @SerializedName("searchSignature")
    val searchSignature: String,
    @SerializedName("liveDeals")
    val liveDeals: Int,
    @SerializedName("level")
    val level: Int,
    @SerializedName("userSelected")
    val isSelected: Boolean,
    @SerializedName("childCategories")
    val childCategories: List<CategoryRefinementDTO>? = null,
)
