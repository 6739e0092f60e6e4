package app.drag

/**
 * Receives drag and drop events.
 *
 * @see onDragStart
 * @see onDragDrop
 */
interface DragListener {

    fun onDragEnter(event: DragEvent) {
    }

    fun onDragStart(event: DragEvent) {
    }

    fun onDragExit(event: DragEvent) {
    }

    fun onDragHover(event: DragEvent) {
    }

    fun onDragDrop(event: DragEvent) {
    }

    /**
     * Only this method must be implemented; the other callbacks default to doing nothing.
     */
    fun handleDragEvent(event: DragEvent) : Boolean

}
