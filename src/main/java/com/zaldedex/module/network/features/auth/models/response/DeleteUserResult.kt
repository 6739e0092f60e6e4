/*
 * Delete-user outcome; both fields are nullable, so absent JSON keys can leave them null.
 */
package com.zaldedex.module.network.features.auth.models.response

import com.google.gson.annotations.SerializedName

data class DeleteUserResult(
    @SerializedName("isSuccess") val isSuccess: Boolean?,
    @SerializedName("message") val message: String?,
)
