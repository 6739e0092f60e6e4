package app.glide.resource

import kotlinx.coroutines.CompletableDeferred

/** [SizeSpec] whose [Size] is only known once [setSize] is called. */
class DeferredSize : SizeSpec() {
    private val sizeFlow: CompletableDeferred<Size?> = CompletableDeferred()

    /**
     * Suspends until setSize is called.
     */
    suspend fun awaitSize(): Size? {
        return sizeFlow.await()
    }

    /**
     * Only the first call takes effect; later sizes are ignored.
     */
    fun setSize(size: Size) {
        sizeFlow.complete(size)
    }
}
