package com.zaldedex.module.common

import android.content.Context
import android.view.View
import com.airbnb.epoxy.EpoxyHolder
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty

/**
 * Epoxy holder that keeps the item view and finds child views by id on first use:
 * `val title by bind<TextView>(R.id.title)`.
 */
abstract class KotlinEpoxyHolder : EpoxyHolder() {

    lateinit var view: View
        private set

    val itemView: View
        get() = view

    val context: Context
        get() = view.context

    override fun bindView(itemView: View) {
        view = itemView
    }

    protected fun <V : View> bind(id: Int): ReadOnlyProperty<KotlinEpoxyHolder, V> =
        Lazy { holder, prop ->
            holder.view.findViewById(id)
                ?: throw IllegalStateException("View ID $id for '${prop.name}' not found.")
        }

    /** Looks the view up once, the first time the property is read, and keeps it. */
    private class Lazy<V>(
        private val initializer: (KotlinEpoxyHolder, KProperty<*>) -> V
    ) : ReadOnlyProperty<KotlinEpoxyHolder, V> {
        private object EMPTY

        private var value: Any? = EMPTY

        override fun getValue(thisRef: KotlinEpoxyHolder, property: KProperty<*>): V {
            if (value == EMPTY) {
                value = initializer(thisRef, property)
            }
            @Suppress("UNCHECKED_CAST")
            return value as V
        }
    }
}
