/*
 * Renders product spec HTML in a WebView with show-more and show-less toggles and a money-back
 * card. bind subscribes the debounced card click, wires both toggles, then configures the WebView
 * and loads the HTML only while needsLoad is true. When the page finishes loading, the code either
 * measures the rendered height after a visual-state callback and a 100 ms delay, then picks a 330
 * px height, full height or no buttons, or it resets the view straight away. productSpecVO.visible
 * records whether the full content is shown and is read by that delayed check. unbind disposes the
 * click subscription and sets needsLoad again.
 */
package app.productdetails.epoxy

import android.annotation.SuppressLint
import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.webkit.URLUtil
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.LinearLayout
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.constraintlayout.widget.ConstraintLayout
import app.productdetails.vo.ProductSpecVO
import app.ui.extensions.dpToPx
import com.airbnb.epoxy.EpoxyAttribute
import com.airbnb.epoxy.EpoxyModelClass
import com.airbnb.epoxy.EpoxyModelWithHolder
import com.zaldedex.module.common.KotlinEpoxyHolder
import com.zaldedex.module.common.hide
import com.zaldedex.module.common.onDebouncedClick
import com.zaldedex.module.common.show
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo

@EpoxyModelClass
abstract class ProductSpecEpoxyModel : EpoxyModelWithHolder<ProductSpecEpoxyModel.ProductSpecHolder>() {
    /**
     * Its content is the HTML given to the WebView and is also inspected by length and tags. Its
     * visible flag is written by the toggle buttons and read by the delayed height check.
     */
    @EpoxyAttribute
    lateinit var productSpecVO: ProductSpecVO

    /**
     * Read only inside the visual-state callback. When true, updateHeight recomputes the WebView
     * height from the content before the rendered height is measured.
     */
    @EpoxyAttribute
    var expanded: Boolean = false

    /**
     * Receives only https URLs tapped inside the WebView. It is read only when a link is tapped.
     */
    @EpoxyAttribute
    lateinit var onLinkClicked: (String) -> Unit

    // Callback for onShowLess
    @EpoxyAttribute
    lateinit var onShowLess: () -> Unit

    /**
     * When false, the money-back card is hidden after every page finish. When true, its visibility
     * follows the content length and the visible flag.
     */
    @EpoxyAttribute
    var collapsible: Boolean = false

    // Callback for onContainerClick
    @EpoxyAttribute
    var onContainerClick: ((View) -> Unit)? = null

    // Store disposables
    private lateinit var disposable: CompositeDisposable

    /**
     * Cleared after the first page finish and set again on unbind, so only a bind that follows
     * an unbind reloads the content with loadDataWithBaseURL.
     */
    private var needsLoad = true

    /**
     * The order matters. Listeners are attached before loadWebContent, so the page-finish
     * callbacks act on buttons that are already wired.
     */
    @SuppressLint("SetJavaScriptEnabled")
    override fun bind(holder: ProductSpecHolder) {
        super.bind(holder)

        // A disposed CompositeDisposable rejects later additions, so each bind creates a new one.
        disposable = CompositeDisposable()

        /**
         * Throttle clicks and call the onContainerClick function received
         */
        onContainerClick?.let {
            holder.cardMoneyBack
                .onDebouncedClick(it)
                .addTo(disposable)
        }

        /*
            Show more button click listener
         */
        holder.containerShowMore.setOnClickListener {
            // Show more sets the WebView to wrap_content and swaps in the show-less button.
            // Setting visible = true makes a later height check keep the full height.
            collapseView(holder)

            productSpecVO.visible = true

            if (collapsible) {
                holder.cardMoneyBack.show()
            }
        }

        /*
            Show less button click listener
         */
        holder.containerShowLess.setOnClickListener {
            // visible is cleared before expandView, so a later height check also chooses the 330
            // px state with the show-more button.
            productSpecVO.visible = false

            expandView(holder)

            onShowLess()

            if (collapsible) {
                holder.cardMoneyBack.hide()
            }
        }

        loadWebContent(holder = holder)
    }

    override fun unbind(holder: ProductSpecHolder) {
        super.unbind(holder)
        disposable.dispose()
        needsLoad = true
    }

    /**
     * Used when the content is short or productSpecVO.expanded is false. It hides both toggles and
     * lets the WebView wrap its content.
     */
    private fun resetView(holder: ProductSpecHolder) {
        hideButtons(holder)
        holder.webView.let {
            val layoutParams = it.layoutParams
            layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
            it.requestLayout()
        }
    }

    private fun hideButtons(holder: ProductSpecHolder) {
        holder.containerShowMore.hide()
        holder.containerShowLess.hide()
    }

    /**
     * split returns one more piece than there are matches, ignoring case. Content with no "<ul>"
     * gives size 1 and counts as short. "<ul><li>a</li></ul>" gives sizes 2 and 2, so it is not
     * short.
     */
    private fun hasShortContent(): Boolean {
        val ulLength = productSpecVO.content.split("<ul>", ignoreCase = true).size
        val liLength = productSpecVO.content.split("<li>", ignoreCase = true).size
        return ulLength < 2 || liLength < 2
    }

    private fun updateHeight(holder: ProductSpecHolder) {
        holder.webView.let {
            val layoutParams = it.layoutParams
            // 330 is in raw pixels because layoutParams.height is in pixels. For example, 500
            // characters always give 330. 120 characters with "<ul><li>" give 330. 120 characters
            // of plain text give wrap_content.
            if (productSpecVO.content.length >= 300 || !hasShortContent()) {
                layoutParams.height = 330
            } else {
                layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
            }
            it.requestLayout()
        }
    }

    /**
     * Shows the full content. The WebView wraps its height and only the show-less button is
     * visible.
     */
    private fun collapseView(holder: ProductSpecHolder) {
        holder.containerShowLess.show()
        holder.containerShowMore.hide()
        holder.webView.let {
            val layoutParams = it.layoutParams
            layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
            it.requestLayout()
        }
    }

    /**
     * Clips the content to 330 px, with only the show-more button visible.
     */
    private fun expandView(holder: ProductSpecHolder) {
        holder.containerShowMore.show()
        holder.containerShowLess.hide()
        holder.webView.let {
            val layoutParams = it.layoutParams
            layoutParams.height = 330
            it.requestLayout()
        }
    }

    /**
     * The WebViewClient is replaced on each bind, so its callbacks capture the holder passed to
     * this bind.
     */
    private fun loadWebContent(holder: ProductSpecHolder) {
        holder.webView.let { webView ->
            with(webView) {
                settings.apply {
                    javaScriptEnabled = true
                }
                webViewClient = object : WebViewClient() {
                    override fun onPageFinished(
                        view: WebView,
                        url: String?,
                    ) {
                        super.onPageFinished(view, url)
                        // When productSpecVO.expanded is false, nothing is measured. The view is
                        // reset and the card follows collapsible alone.
                        if (productSpecVO.expanded) {
                            // onComplete runs once the DOM state at the time of posting is ready
                            // to draw. The request id 0 is not checked.
                            webView.postVisualStateCallback(
                                0,
                                object : WebView.VisualStateCallback() {
                                    override fun onComplete(requestId: Long) {
                                        if (expanded) {
                                            /*
                                               To reset the value of the webView height
                                               to either 330 or wrap_content
                                             */
                                            updateHeight(holder)
                                        }

                                        // Check the rendered content height 100ms later
                                        Handler(Looper.getMainLooper()).postDelayed(
                                            {
                                                // WebView.contentHeight is converted with dpToPx
                                                // before it is compared against 250.
                                                val contentHeight = holder.context.dpToPx(holder.webView.contentHeight.toFloat())

                                                /*
                                                If content is greater than or equal to 250 then we show
                                                    - show more button when visible equals to false
                                                    - show less button when visible equals to true
                                                */
                                                if (contentHeight >= 250f) {
                                                    // Long content keeps the state the user chose: full
                                                    // height with show less when visible is true, or 330
                                                    // px with show more when it is false.
                                                    if (productSpecVO.visible) {
                                                        collapseView(holder)
                                                    } else {
                                                        expandView(holder)
                                                    }
                                                } else {
                                                    resetView(holder)
                                                }

                                                if (collapsible) {
                                                    // Hide the moneyBack view only while long content is not visible
                                                    if (productSpecVO.content.isEmpty()) {
                                                        holder.cardMoneyBack.show()
                                                    } else {
                                                        if (contentHeight >= 250f) {
                                                            if (productSpecVO.visible) {
                                                                holder.cardMoneyBack.show()
                                                            } else {
                                                                holder.cardMoneyBack.hide()
                                                            }
                                                        } else {
                                                            holder.cardMoneyBack.show()
                                                        }
                                                    }
                                                } else {
                                                    holder.cardMoneyBack.hide()
                                                }
                                            },
                                            100,
                                        )
                                    }
                                },
                            )
                        } else {
                            resetView(holder)

                            if (collapsible) {
                                holder.cardMoneyBack.show()
                            } else {
                                holder.cardMoneyBack.hide()
                            }
                        }
                        needsLoad = false
                    }

                    // Returning true stops the WebView from navigating. https links are passed to
                    // onLinkClicked, and http or null URLs are dropped.
                    override fun shouldOverrideUrlLoading(
                        view: WebView?,
                        url: String?,
                    ): Boolean {
                        url?.let {
                            if (URLUtil.isHttpsUrl(it)) onLinkClicked(it)
                        }
                        return true
                    }
                }
            }
            // When needsLoad is false, no load starts, so onPageFinished does not run for this
            // bind and the height logic is not rerun.
            if (needsLoad) {
                // The base URL is null, so the HTML loads with no origin for relative links, and
                // there is no history entry.
                webView.loadDataWithBaseURL(
                    null,
                    productSpecVO.content,
                    "text/html",
                    "UTF-8",
                    null,
                )
            }
        }
    }

    /**
     * Looks up the WebView, the money-back card and both toggle containers by id through
     * KotlinEpoxyHolder's bind delegate.
     */
    class ProductSpecHolder : KotlinEpoxyHolder() {
        private val container by bind<ConstraintLayout>(R.id.container)
        val webView by bind<WebView>(R.id.webView)
        val cardMoneyBack by bind<LinearLayoutCompat>(R.id.card_money_back)
        val containerShowMore by bind<LinearLayout>(R.id.container_show_more)
        val containerShowLess by bind<LinearLayout>(R.id.container_show_less)
    }

    companion object
}
