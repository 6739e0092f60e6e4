/*
 * Remote config entry telling whether a named screen shows coach marks.
 */
package com.zaldedex.module.network.features.remoteconfig.model

import com.google.gson.annotations.SerializedName

/**
 * The flag's JSON key is spelled showCoachmarks, with a lowercase m.
 */
data class CoachMarksConfigDTO(
    @SerializedName("screenName")
    val screenName: String? = null,

    @SerializedName("showCoachmarks")
    val showCoachMarks: Boolean? = false
)
