/*
 * Defines Epoxy models that build Carousel views in code. Each setter calls onMutation and returns
 * the concrete model type through self(), so call chains keep the subclass type. bind pushes the
 * stored padding, visible count and child models into the view. The snapping model also keeps a
 * scroll listener, which it detaches whenever its view is rebound or unbound.
 */
package com.zaldedex.mydeal.utils

import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearSnapHelper
import androidx.recyclerview.widget.RecyclerView
import com.airbnb.epoxy.Carousel
import com.airbnb.epoxy.EpoxyModel
import com.airbnb.epoxy.EpoxyViewHolder
import com.airbnb.epoxy.GeneratedModel
import com.airbnb.epoxy.ModelCollector
import com.airbnb.epoxy.OnModelBoundListener
import com.airbnb.epoxy.OnModelUnboundListener
import java.util.Objects

/**
 * Epoxy model of a carousel view built in code, with the members Epoxy's processor writes for a
 * carousel: padding, numViewsToShowOnScreen, models and onBind.
 */
abstract class CarouselModelBase_<V : Carousel, M : CarouselModelBase_<V, M>> :
    EpoxyModel<V>(), GeneratedModel<V> {

    private var padding: Carousel.Padding? = null
    private var numViewsToShowOnScreen: Float = 0f
    /**
     * Pushed to the view on every bind and compared in equals, so a changed child list makes two
     * models differ.
     */
    private var models: List<EpoxyModel<*>> = emptyList()
    private var onModelBoundListener: OnModelBoundListener<M, V>? = null
    private var onModelUnboundListener: OnModelUnboundListener<M, V>? = null

    protected abstract fun createView(context: Context): V

    /**
     * This cast holds because each subclass passes itself as M, as the three below do.
     */
    @Suppress("UNCHECKED_CAST")
    private fun self(): M = this as M

    fun padding(padding: Carousel.Padding?): M {
        // Every setter calls onMutation before writing, which is the hook Epoxy uses to catch
        // changes to a model that was already added.
        onMutation()
        this.padding = padding
        return self()
    }

    fun numViewsToShowOnScreen(numViews: Float): M {
        onMutation()
        numViewsToShowOnScreen = numViews
        return self()
    }

    fun models(models: List<EpoxyModel<*>>): M {
        onMutation()
        this.models = models
        return self()
    }

    fun onBind(listener: OnModelBoundListener<M, V>?): M {
        onMutation()
        onModelBoundListener = listener
        return self()
    }

    fun onUnbind(listener: OnModelUnboundListener<M, V>?): M {
        onMutation()
        onModelUnboundListener = listener
        return self()
    }

    override fun id(id: CharSequence?): M {
        super.id(id)
        return self()
    }

    override fun id(id: Long): M {
        super.id(id)
        return self()
    }

    override fun buildView(parent: ViewGroup): View = createView(parent.context).apply {
        layoutParams = ViewGroup.MarginLayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
    }

    override fun getDefaultLayout(): Int =
        throw UnsupportedOperationException("Layout resources are unsupported with programmatic views.")

    /** 0 lets Epoxy give each model class its own view type. */
    override fun getViewType(): Int = 0

    override fun bind(view: V) {
        super.bind(view)
        // With no stored padding, setPaddingDp is still called with NO_VALUE_SET, so the view gets
        // a padding call on every bind, even after a model that set padding.
        padding?.let { view.setPadding(it) } ?: view.setPaddingDp(Carousel.NO_VALUE_SET)
        view.setNumViewsToShowOnScreen(numViewsToShowOnScreen)
        view.setModels(models)
    }

    override fun unbind(view: V) {
        super.unbind(view)
        // The unbind listener receives the view before clear() runs on it.
        onModelUnboundListener?.onModelUnbound(self(), view)
        view.clear()
    }

    override fun handlePreBind(holder: EpoxyViewHolder, view: V, position: Int) {
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position)
    }

    override fun handlePostBind(view: V, position: Int) {
        // The bind listener runs after bind, so padding and models are already set. The validation
        // after it fails if the listener changed the model.
        onModelBoundListener?.onModelBound(self(), view, position)
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position)
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // The classes must match too, so a horizontal model and a grid model with equal fields
        // still differ.
        if (other !is CarouselModelBase_<*, *> || other.javaClass != javaClass) return false
        if (!super.equals(other)) return false
        // Listeners count only as present or absent, so replacing one bound listener with another
        // leaves the models equal. The unbind listener and the snap callback are not compared at
        // all.
        return padding == other.padding &&
            numViewsToShowOnScreen == other.numViewsToShowOnScreen &&
            models == other.models &&
            (onModelBoundListener == null) == (other.onModelBoundListener == null)
    }

    override fun hashCode(): Int = Objects.hash(
        super.hashCode(), padding, numViewsToShowOnScreen, models, onModelBoundListener != null
    )
}

class HorizontalCarouselModel_ : CarouselModelBase_<HorizontalCarousel, HorizontalCarouselModel_>() {
    override fun createView(context: Context) = HorizontalCarousel(context)
}

class GridCarouselModel_ : CarouselModelBase_<GridCarousel, GridCarouselModel_>() {
    override fun createView(context: Context) = GridCarousel(context)
}

class SnappingCarouselModel_ : CarouselModelBase_<SnappingCarousel, SnappingCarouselModel_>() {
    /**
     * Set by setOnSnapPositionChanged and read by snapListener when it fires, so a new callback
     * takes effect without re-adding the listener.
     */
    private var onSnapPositionChanged: ((Int) -> Unit)? = null

    /** Reports the adapter position of the item the carousel settles on, once per change. */
    private val snapListener = object : RecyclerView.OnScrollListener() {
        // Starts at NO_POSITION, so the first idle settle reports; after that only a changed
        // position does. For example, settling on 2 and then 2 again reports once.
        private var lastPosition = RecyclerView.NO_POSITION

        override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
            if (newState != RecyclerView.SCROLL_STATE_IDLE) return
            val layoutManager = recyclerView.layoutManager ?: return
            // A fresh LinearSnapHelper is used only to find the view nearest the snap point; it is
            // never attached to the recycler.
            val snapView = LinearSnapHelper().findSnapView(layoutManager) ?: return
            val position = layoutManager.getPosition(snapView)
            if (position != lastPosition) {
                lastPosition = position
                onSnapPositionChanged?.invoke(position)
            }
        }
    }

    override fun createView(context: Context) = SnappingCarousel(context)

    fun setOnSnapPositionChanged(listener: ((Int) -> Unit)?): SnappingCarouselModel_ {
        onMutation()
        onSnapPositionChanged = listener
        return this
    }

    /** An update binds a new model to the same view, so the old model's listener goes first. */
    override fun bind(view: SnappingCarousel, previouslyBoundModel: EpoxyModel<*>) {
        (previouslyBoundModel as? SnappingCarouselModel_)?.let { view.removeOnScrollListener(it.snapListener) }
        super.bind(view, previouslyBoundModel)
    }

    override fun bind(view: SnappingCarousel) {
        super.bind(view)
        // Removing the listener first keeps a repeated bind on a view that still holds it from
        // adding it twice.
        view.removeOnScrollListener(snapListener)
        view.addOnScrollListener(snapListener)
    }

    override fun unbind(view: SnappingCarousel) {
        view.removeOnScrollListener(snapListener)
        super.unbind(view)
    }
}

/**
 * Builds a fresh model, runs the caller's block on it, then adds it, so every setter in the block
 * runs before the model reaches the collector.
 */
inline fun ModelCollector.horizontalCarousel(modelInitializer: HorizontalCarouselModel_.() -> Unit) {
    add(HorizontalCarouselModel_().apply { modelInitializer() })
}

inline fun ModelCollector.snappingCarousel(modelInitializer: SnappingCarouselModel_.() -> Unit) {
    add(SnappingCarouselModel_().apply { modelInitializer() })
}
