/*
 * A user's title, names, date of birth and email, all nullable, with dateOfBirth kept as a raw
 * string rather than parsed into a date.
 */
package com.zaldedex.module.network.features.auth.models.response

import com.google.gson.annotations.SerializedName

data class PersonalDetailsResult(
        @SerializedName("title") val title: String?,
        @SerializedName("firstName") val firstName: String?,
        @SerializedName("lastName") val lastName: String?,
        @SerializedName("dateOfBirth") val dateOfBirth: String?,
        @SerializedName("email") val email: String?
)
