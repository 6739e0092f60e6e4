/*
 * One entry in DuplicateItemsDTO's list: the item's title, read into name, and a NavLinkDTO for
 * it.
 */
package com.zaldedex.module.network.features.cart.models.response.checkout

import com.zaldedex.module.network.features.common.model.NavLinkDTO
import com.google.gson.annotations.SerializedName

data class DuplicateItemDTO(
    @SerializedName("itemTitle")
    val name: String,
    @SerializedName("itemLink")
    val link: NavLinkDTO
)
