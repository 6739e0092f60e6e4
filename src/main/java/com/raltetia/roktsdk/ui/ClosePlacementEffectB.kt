/*
 * Returns the same CloseLayout effect on each call and holds no state of its own.
 */
package com.raltetia.roktsdk.ui

import com.raltetia.roktsdk.RoktSdkContract

internal object ClosePlacementEffectB : () -> RoktSdkContract.Effect {
    override fun invoke(): RoktSdkContract.Effect {
        return RoktSdkContract.Effect.CloseLayout
    }
}
