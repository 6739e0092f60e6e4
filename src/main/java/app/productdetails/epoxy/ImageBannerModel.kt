/*
 * Displays a zoomable banner image loaded from a URL and turns single taps on it into calls to an
 * optional click listener. Each bind builds a gesture detector around the current view, loads the
 * image with a placeholder, then sends every touch on the view through handleTouch into that
 * detector. The detector sits in a model field, so touches always go to whichever detector the
 * latest bind created.
 */
package app.productdetails.epoxy

import android.annotation.SuppressLint
import android.util.Log
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.View
import app.ui.extensions.loadImage
import com.airbnb.epoxy.EpoxyAttribute
import com.airbnb.epoxy.EpoxyModelClass
import com.airbnb.epoxy.EpoxyModelWithHolder
import com.zaldedex.module.common.KotlinEpoxyHolder
import com.jsibbold.zoomage.ZoomageView

@EpoxyModelClass(layout = R.layout.epoxy_image_banner_item)
abstract class ImageBannerModel : EpoxyModelWithHolder<ImageBannerModel.ImageBannerHolder>() {
    @EpoxyAttribute
    @set:JvmName("updateImageUrl")
    lateinit var imageUrl: String

    @EpoxyAttribute(hash = false)
    var clickListener: View.OnClickListener? = null

    private lateinit var gestureDetector: GestureDetector

    /**
     * Returns the detector's answer; when it is true, as for a handled single tap, the view's own
     * onTouchEvent is not called for that event.
     */
    private fun handleTouch(v: View?, event: MotionEvent): Boolean {
        return gestureDetector.onTouchEvent(event)
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun bind(holder: ImageBannerHolder) {
        super.bind(holder)

        // Captured so the listener receives the banner view itself as the clicked view.
        val b = holder.imageBanner
        gestureDetector = GestureDetector(
            holder.context,
            object : GestureDetector.SimpleOnGestureListener() {
                override fun onSingleTapUp(e: MotionEvent): Boolean {
                    // Any exception thrown by clickListener is logged here, and the tap is then
                    // reported as not handled.
                    try {
                        clickListener?.onClick(b)
                    } catch (e: Exception) {
                        Log.e("ImageBannerModel", "Banner click listener failed", e)
                        return false
                    }
                    // A tap also counts as handled when clickListener is null.
                    return true
                }
            })

        holder.imageBanner.loadImage(
            imageUrl,
            R.drawable.ic_image_placeholder,
            centerCrop = false
        )
        // Set after gestureDetector is assigned, because handleTouch reads that lateinit field and
        // would throw if it were still unset.
        holder.imageBanner.setOnTouchListener(::handleTouch)
    }

    class ImageBannerHolder : KotlinEpoxyHolder() {
        val imageBanner by bind<ZoomageView>(R.id.imageBanner)
    }
}
