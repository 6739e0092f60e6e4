/*
 * Models a refinement group from a listing response together with its list of options, as Gson
 * decodes them from JSON.
 */
package com.zaldedex.module.network.features.listing.response

import com.google.gson.annotations.SerializedName

/**
 * The wire key refinementType becomes type and flagIsDynamic becomes isDynamic; no field is
 * nullable.
 */
data class RefinementDTO(
    @SerializedName("key")
    val key: String,

    @SerializedName("title")
    val title: String,

    @SerializedName("displayOrder")
    val displayOrder: Int,

    @SerializedName("refinementType")
    val type: String,

    @SerializedName("flagIsDynamic")
    val isDynamic: Boolean,

    @SerializedName("options")
    val options: List<OptionDTO>
) {
    /**
     * One option of a refinement, read from optionKey and optionCount, with its own displayOrder
     * separate from the group's.
     */
    data class OptionDTO(
        @SerializedName("optionKey")
        val key: String,

        @SerializedName("optionCount")
        val count: Int,

        @SerializedName("filtered")
        val filtered: Boolean,

        @SerializedName("displayOrder")
        val displayOrder: Int
    )
}
