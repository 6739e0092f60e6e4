/*
 * Base holder that keeps a view and data, and forwards each setData call to bindData.
 */
package app.view.holder

import android.view.View

abstract class ViewBoundHolder<Type> {
    lateinit var view: View
        protected set
    private var data: Type? = null

    fun setData(data: Type) {
        this.data = data
        bindData(data)
    }

    protected abstract fun bindData(data: Type)
}
