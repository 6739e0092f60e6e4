package com.zaldedex.mydeal.features.confirm_order

private class ClearDobNoOp() : Function0<Unit> {

    /**
     * Does nothing when invoked.
     */
    override operator fun invoke() {
        // No op
    }
}
