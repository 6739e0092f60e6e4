package app.graphics

import androidx.collection.MutableScatterSet
import androidx.collection.mutableScatterSetOf
import androidx.compose.ui.graphics.layer.GraphicsLayer
import app.graphics.core.GraphicsLogger

/**
 * Tracks the [GraphicsLayer]s that are read while a layer is recording.
 */
class GraphicsLayerTracker {
    // Set while a recording is being tracked.
    private var tracking = false

    // Once more than one layer was read, all read layers are kept in this set.
    private var dependencies: MutableScatterSet<GraphicsLayer>? = null

    /**
     * The only layer read so far. When a second layer is read, both move into
     * [dependencies].
     */
    private var pendingLayer: GraphicsLayer? = null
    /**
     * Compared by identity in addDependency, and only when removedLayers is absent.
     */
    private var currentLayer: GraphicsLayer? = null

    /**
     * When present, a read layer can be used as a child only if it is not in this set.
     */
    private var removedLayers: MutableScatterSet<GraphicsLayer>? = null

    /**
     * Add the GraphicsLayer as a dependency.
     *
     * Returns true if the layer can be added as a child layer.
     */
    fun addDependency(graphicsLayer: GraphicsLayer): Boolean {
        // Reading outside a tracking only logs; the layer is still recorded below.
        if (!tracking) {
            GraphicsLogger.log("Only add dependencies during a tracking")
        }
        val dependencies = dependencies
        if (dependencies != null) {
            dependencies.h(graphicsLayer)
        } else {
            // The first read layer is held alone without allocating a set; the second read moves
            // both into a new set.
            if (pendingLayer != null) {
                val set = mutableScatterSetOf<GraphicsLayer>()
                set.h(pendingLayer!!)
                set.h(graphicsLayer)
                this.dependencies = set
                pendingLayer = null
            } else {
                pendingLayer = graphicsLayer
            }
        }
        // When removedLayers is present it alone decides the result, and currentLayer is not
        // checked.
        val removedLayers = removedLayers
        if (removedLayers != null) {
            return !removedLayers.x(graphicsLayer)
        } else if (currentLayer !== graphicsLayer) {
            return true
        } else {
            // Cleared so that a later read of the same layer returns true.
            currentLayer = null
            return false
        }
    }
}
