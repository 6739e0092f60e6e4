/*
 * Wraps the delete-user outcome under the JSON key "result", alongside whatever BaseResponse adds.
 */
package com.zaldedex.module.network.features.auth.models.response

import com.zaldedex.module.network.base.response.BaseResponse
import com.google.gson.annotations.SerializedName

data class DeleteUserResponse(@SerializedName("result") val result: DeleteUserResult) : BaseResponse()
