/*
 * Displays a zoomable product image loaded from a URL with rounded corners and intercepts single
 * taps on it. Each bind creates a new gesture detector whose listener consumes single taps, and
 * handleTouch passes every touch on the view to that detector.
 */
package app.productdetails.epoxy

import android.annotation.SuppressLint
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.View
import app.ui.extensions.loadRoundedImage
import com.airbnb.epoxy.EpoxyAttribute
import com.airbnb.epoxy.EpoxyModelClass
import com.airbnb.epoxy.EpoxyModelWithHolder
import com.zaldedex.module.common.KotlinEpoxyHolder
import com.jsibbold.zoomage.ZoomageView

@EpoxyModelClass(layout = R.layout.epoxy_product_image_item)
abstract class ProductImageModel : EpoxyModelWithHolder<ProductImageModel.ProductImageHolder>() {

    @EpoxyAttribute
    lateinit var imageUrl: String

    private lateinit var gestureDetector: GestureDetector

    /**
     * When the detector returns true, as it does on a single tap up, the view's own onTouchEvent
     * is skipped for that event.
     */
    private fun handleTouch(v: View?, event: MotionEvent): Boolean {
        return gestureDetector.onTouchEvent(event)
    }

    /**
     * Declared as a nested class rather than an inner one, so it holds no reference to the model.
     */
    class ProductImageTapListener : GestureDetector.SimpleOnGestureListener() {
        override fun onSingleTapUp(e: MotionEvent): Boolean {
            // Always consumes single taps
            return true
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun bind(holder: ProductImageHolder) {
        super.bind(holder)
        // Assigned before the touch listener is set, because handleTouch reads this lateinit
        // field.
        gestureDetector = GestureDetector(
            holder.context,
            ProductImageTapListener()
        )

        with(holder.imageProduct) {
            loadRoundedImage(imageUrl)
            setOnTouchListener(::handleTouch)
        }
    }

    class ProductImageHolder : KotlinEpoxyHolder() {
        val imageProduct by bind<ZoomageView>(R.id.imageProduct)
    }
}
