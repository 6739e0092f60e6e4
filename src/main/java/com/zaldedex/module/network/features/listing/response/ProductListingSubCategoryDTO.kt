/*
 * Holds one subcategory entry of a product listing response as Gson maps it from JSON, renaming
 * wire keys such as categoryID, categoryName and parentID to shorter Kotlin property names.
 */
package com.zaldedex.module.network.features.listing.response

import com.zaldedex.module.network.features.common.model.NavLinkDTO
import com.google.gson.annotations.SerializedName

data class ProductListingSubCategoryDTO(
    @SerializedName("categoryID")
    val id: Int,

    @SerializedName("categoryName")
    val name: String,

    @SerializedName("thumbnailImageUrl")
    val imageUrl: String,

    @SerializedName("navLink")
    val navLink: NavLinkDTO,

    @SerializedName("parentID")
    val parentId: Int,

    @SerializedName("searchSignature")
    val searchSignature: String,

    @SerializedName("level")
    val level: Int
)
