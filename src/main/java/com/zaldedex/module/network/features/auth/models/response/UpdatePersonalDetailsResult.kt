/*
 * Update outcome where isSuccess defaults to false and message is nullable, so a reply may carry
 * no message.
 */
package com.zaldedex.module.network.features.auth.models.response

import com.google.gson.annotations.SerializedName

data class UpdatePersonalDetailsResult(@SerializedName("isSuccess") val isSuccess: Boolean = false, @SerializedName("message") val message: String?)
