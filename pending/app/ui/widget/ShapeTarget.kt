/*
 * Contract for components that accept a ShapeModel through one setter.
 */
package app.ui.widget

import shape.ShapeModel

interface ShapeTarget {
    fun setShapeModel(shapeModel: ShapeModel)
}
