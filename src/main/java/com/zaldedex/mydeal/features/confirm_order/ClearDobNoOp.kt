/*
 * A Function0 whose invoke does nothing on purpose and returns Unit.
 */
package com.zaldedex.mydeal.features.confirm_order

internal class ClearDobNoOp() : Function0<Unit> {

    override operator fun invoke() {
        // No op
    }
}
