/*
 * Builds an effect that opens a response model's URL internally each time it is invoked as a
 * function.
 */
package com.raltetia.roktsdk.ui

import model.ResponseAction
import com.raltetia.core.ui.ResponseModel
import com.raltetia.roktsdk.RoktSdkContract

internal class InternalUrlResponseEffect(
    private val responseModel: ResponseModel
) : () -> RoktSdkContract.Effect {
    override fun invoke(): RoktSdkContract.Effect {
        // The model must be a ResponseAction or the cast throws; a null url becomes an empty
        // string.
        return RoktSdkContract.Effect.OpenUrlInternal(
            (responseModel as ResponseAction).url().orEmpty(),
            true
        )
    }
}
