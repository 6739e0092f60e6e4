/*
 * An in-app browser screen for links. It is started through the companion's startActivity, which
 * passes a serialized LinkLaunchViewData and an execute id. When the SDK is ready for that execute
 * id, onCreate injects LinkViewModel, hands it the view data, and builds the toolbar, an overflow
 * popup menu and a WebView that loads linkViewModel.linkUrl. Loading changes come back through
 * loadingStatusLiveData into updateViews, which redraws the title, URL, lock icon, progress bar
 * and back/forward state. Toolbar and popup actions act directly on the WebView or delegate to
 * LinkViewModel.
 */
package com.raltetia.roktsdk.internal.linkscreen

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.view.View
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.webkit.CookieManager
import android.webkit.URLUtil
import android.webkit.WebView
import android.widget.ImageView
import android.widget.PopupWindow
import android.widget.ProgressBar
import androidx.annotation.DrawableRes
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.core.graphics.BlendModeColorFilterCompat
import androidx.core.graphics.BlendModeCompat
import com.raltetia.roktsdk.R
import com.raltetia.roktsdk.Rokt
import com.raltetia.roktsdk.internal.dagger.widget.DaggerWidgetComponent
import com.raltetia.roktsdk.internal.dagger.widget.WidgetModule
import com.raltetia.roktsdk.internal.util.Constants
import com.raltetia.roktsdk.internal.util.getDefaultBackgroundColorMap
import com.raltetia.roktsdk.internal.util.getDefaultForegroundColorMap
import com.raltetia.roktsdk.internal.util.isDarkModeActive
import com.raltetia.roktsdk.internal.util.setBackgroundColorMap
import com.raltetia.roktsdk.internal.util.setTextColor
import com.raltetia.roktsdk.internal.util.setTintColor
import com.raltetia.roktsdk.internal.viewdata.LinkLaunchViewData
import com.raltetia.roktsdk.internal.viewmodel.LinkViewModel
import com.raltetia.roktsdk.internal.viewmodel.getHostName
import java.lang.ref.WeakReference
import javax.inject.Inject

public class LinkActivity : AppCompatActivity() {

    /**
     * Assigned only by the Dagger inject call in onCreate, and only when the execute check passes.
     * Any use before that throws UninitializedPropertyAccessException.
     */
    @Inject
    lateinit var linkViewModel: LinkViewModel

    private lateinit var buttonBack: ImageView
    private lateinit var buttonForward: ImageView
    private lateinit var textTitle: AppCompatTextView
    private lateinit var textUrl: AppCompatTextView
    private lateinit var imageLock: ImageView
    private lateinit var progressBar: ProgressBar
    private lateinit var popupWindow: PopupWindow
    private lateinit var webview: WebView

    /**
     * Read from the launching intent on every access. A missing extra falls back to an empty
     * string rather than null.
     */
    private val executeId: String
        get() = intent.getStringExtra(EXECUTE_ID_KEY) ?: ""

    private fun setBackground(popupWindow: PopupWindow, @DrawableRes drawableRes: Int) {
        popupWindow.setBackgroundDrawable(
            ContextCompat.getDrawable(
                this,
                drawableRes
            )
        )
    }

    /**
     * Must run after isEnabled has been updated. A disabled icon gets a gray SRC_IN filter, which
     * paints its opaque pixels gray and keeps their alpha; an enabled icon has its filter cleared.
     */
    private fun setDisabledIconColor(imageView: ImageView) {
        val disabledColor = Color.GRAY

        imageView.colorFilter = when (imageView.isEnabled) {
            true -> null
            false -> BlendModeColorFilterCompat.createBlendModeColorFilterCompat(disabledColor, BlendModeCompat.SRC_IN)
        }
    }

    private fun setVisibility(view: View, visible: Boolean) {
        view.visibility = if (visible) View.VISIBLE else View.GONE
    }

    /**
     * The popup is dismissed after the action runs, so the WebView call or view-model call happens
     * first.
     */
    private fun setMenuClickListener(view: View, onClickAction: () -> Unit) {
        view.setOnClickListener {
            onClickAction.invoke()
            dismissPopup()
        }
    }

    /**
     * Both overloads wire the click the same way and differ only in how the foreground colour is
     * applied: a tint for images, a text colour for text views.
     */
    private fun setupMenuButton(imageButton: ImageView, onClickAction: () -> Unit) {
        setMenuClickListener(imageButton, onClickAction)
        setTintColor(imageButton, getDefaultForegroundColorMap(this), linkViewModel.errorHandler)
    }

    private fun setupMenuButton(textView: AppCompatTextView, onClickAction: () -> Unit) {
        setMenuClickListener(textView, onClickAction)
        setTextColor(textView, getDefaultForegroundColorMap(this), linkViewModel.errorHandler)
    }

    private fun setupPopupMenu() {
        // Inflated with no parent, so the popup's WRAP_CONTENT size comes from the menu layout
        // itself.
        val popupView = layoutInflater.inflate(R.layout.rokt_v_browser_menu, null)

        popupWindow = PopupWindow(popupView, WRAP_CONTENT, WRAP_CONTENT).apply {
            val popUpBackground = when {
                isDarkModeActive(baseContext) -> R.drawable.rokt_background_popop_dark_mode
                else -> R.drawable.rokt_background_popup_light_mode
            }

            setBackground(this, popUpBackground)

            // Focusable and outside-touchable together let a tap outside the popup, or the back
            // key, close it.
            isOutsideTouchable = true
            isFocusable = true
            isTouchable = true
        }

        setupMenuButton(popupView.findViewById<ImageView>(R.id.menu_refresh)) {
            webview.reload()
        }

        popupView.findViewById<AppCompatTextView>(R.id.menu_open_browser).apply {
            setupMenuButton(this) {
                // webview.url is null before any page has loaded, and in that case the tap does
                // nothing beyond dismissing the popup.
                val url = webview.url
                if (url != null) linkViewModel.openLinkInExternalBrowser(
                    context,
                    url
                )
            }
        }

        popupView.findViewById<AppCompatTextView>(R.id.menu_copy_link).apply {
            setupMenuButton(this) {
                val url = webview.url
                if (url != null) linkViewModel.copyToClipboard(
                    context,
                    url
                )
            }
        }

        popupView.findViewById<AppCompatTextView>(R.id.menu_share).apply {
            setupMenuButton(this) {
                val url = webview.url
                if (url != null) linkViewModel.share(
                    context,
                    url
                )
            }
        }

        // Kept as fields so that updateViews can enable or disable them as the WebView history
        // changes.
        buttonBack = popupView.findViewById<ImageView>(R.id.menu_back).apply {
            setupMenuButton(this) {
                if (webview.canGoBack()) {
                    webview.goBack()
                }
            }
        }

        buttonForward = popupView.findViewById<ImageView>(R.id.menu_forward).apply {
            setupMenuButton(this) {
                if (webview.canGoForward()) {
                    webview.goForward()
                }
            }
        }
    }

    private fun setupView() {
        setSupportActionBar(findViewById(R.id.toolbar))

        progressBar = findViewById(R.id.progressbar_horizontal)

        webview = findViewById(R.id.webview)

        textTitle = findViewById<AppCompatTextView>(R.id.toolbarTitle).apply {
            setTextColor(this, getDefaultForegroundColorMap(this@LinkActivity), linkViewModel.errorHandler)
        }
        textUrl = findViewById(R.id.toolbarUrl)

        imageLock = findViewById(R.id.image_lock)

        // Looks up the same view as progressBar and recolours its progress drawable with
        // browser_progress.
        findViewById<ProgressBar>(R.id.progressbar_horizontal).apply {
            progressDrawable.colorFilter =
                BlendModeColorFilterCompat.createBlendModeColorFilterCompat(
                    ContextCompat.getColor(context, R.color.browser_progress),
                    BlendModeCompat.SRC_IN
                )

            setBackgroundColorMap(
                this,
                getDefaultBackgroundColorMap(context),
                linkViewModel.errorHandler
            )
        }

        findViewById<Toolbar>(R.id.toolbar).apply {
            setBackgroundColorMap(
                this,
                getDefaultBackgroundColorMap(context),
                linkViewModel.errorHandler
            )
        }

        setupMenuButton(findViewById<ImageView>(R.id.close)) {
            finish()
        }

        findViewById<ImageView>(R.id.overflow).apply {
            setOnClickListener {
                showPopupMenu(it)
            }
            setTintColor(this, getDefaultForegroundColorMap(context), linkViewModel.errorHandler)
        }

        // This runs before setupPopupMenu, yet updateViews reads buttonBack. That works because
        // LiveData delivers to a lifecycle owner only once it is started, which is after onCreate
        // has finished.
        linkViewModel.loadingStatusLiveData.observe(this, {
            updateViews(it)
        })

        setupPopupMenu()

        setupWebView()
    }

    @SuppressLint("SetJavaScriptEnabled")
    private fun setupWebView() {
        // Any failure while configuring or loading the WebView is reported to errorHandler as a
        // WEBVIEW diagnostic. The screen then stays open with no page.
        try {
            findViewById<WebView>(R.id.webview).apply {
                webChromeClient = LinkWebChromeClient(progressBar)
                // The client holds the activity through a WeakReference, so it does not keep a
                // finished activity reachable.
                webViewClient = LinkWebViewClient(WeakReference(this@LinkActivity), linkViewModel, linkViewModel.errorHandler)
                settings.javaScriptEnabled = true
                settings.domStorageEnabled = true
                settings.databaseEnabled = true

                // Below KitKat the WebView needs an explicit database path for databaseEnabled to
                // work. The app-private "databases" directory is used here.
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
                    settings.databasePath = context.getDir("databases", Context.MODE_PRIVATE).toString()
                }

                // Third-party cookies can only be set from Lollipop on, where the WebView blocks
                // them by default.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    CookieManager.getInstance().setAcceptThirdPartyCookies(this, true)
                }
                loadUrl(linkViewModel.linkUrl)
            }
        } catch (ex: Exception) {
            linkViewModel.errorHandler.invoke(
                Constants.DiagnosticsErrorType.WEBVIEW,
                ex
            )
        }
    }

    private fun showPopupMenu(anchorView: View) {
        popupWindow.showAsDropDown(anchorView)
    }

    private fun dismissPopup() {
        popupWindow.dismiss()
    }

    /**
     * The title prefers the page title. If the title is blank or equals the URL, it falls back to
     * getHostName of the parsed URL. If there is no URL, or getHostName returns null, it shows the
     * loading text. Example: a page titled "Shop" shows "Shop", while an untitled page shows
     * whatever getHostName gives for its URL.
     */
    private fun updateViews(isLoading: Boolean) {
        textTitle.text = when {
            webview.title.isNullOrBlank() || webview.title == webview.url -> when (webview.url) {
                null -> getString(R.string.text_loading)
                else -> getHostName(Uri.parse(webview.url)) ?: getString(R.string.text_loading)
            }
            else -> webview.title
        }

        val url = webview.url
        when {
            // The URL line is cleared whenever isCustomErrorMessage flags the URL, so only real
            // addresses are displayed.
            url != null && !isCustomErrorMessage(url) -> textUrl.text = webview.url
            else -> textUrl.text = ""
        }

        // History state is re-read from the WebView on each loading change, and the gray filter is
        // reapplied to match it.
        buttonBack.isEnabled = webview.canGoBack()
        buttonForward.isEnabled = webview.canGoForward()
        setDisabledIconColor(buttonBack)
        setDisabledIconColor(buttonForward)

        setVisibility(progressBar, isLoading)

        // URLUtil.isHttpsUrl returns false for a null URL, so the lock stays hidden until an https
        // page is current.
        setVisibility(imageLock, URLUtil.isHttpsUrl(webview.url))
    }

    /**
     * The back key first walks back through WebView history and only leaves the screen once there
     * is nothing left to go back to.
     */
    override fun onBackPressed() {
        when {
            webview.canGoBack() -> {
                webview.goBack()
            }
            else -> {
                super.onBackPressed()
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The content view is set before the execute check, so the layout exists even on the
        // early-finish path.
        setContentView(R.layout.rokt_ac_link)

        // The screen closes immediately when the SDK has no app component or the execute id is not
        // reported successful. In that case no injection or view setup happens.
        if (Rokt.appComponent == null || !Rokt.isExecuteSuccess(executeId)) {
            finish()
        } else {
            DaggerWidgetComponent.builder()
                .appComponent(Rokt.appComponent)
                .widgetModule(WidgetModule(this, executeId))
                .build()
                .inject(this)

            // The launcher must put a LinkLaunchViewData under this key. A missing extra, or one
            // of another type, makes this cast throw.
            linkViewModel.viewData =
                intent.getSerializableExtra(LINK_LAUNCH_VIEWDATA_KEY) as LinkLaunchViewData

            // Runs after injection and view data assignment, because setupView and setupWebView
            // read linkViewModel, including linkUrl.
            setupView()
        }
    }

    override fun onPause() {
        // Closes the overflow menu when the screen leaves the foreground, so it does not stay
        // attached to a paused window.
        dismissPopup()
        super.onPause()
    }

    public companion object {
        const val LINK_LAUNCH_VIEWDATA_KEY = "LINK_LAUNCH_VIEWDATA"
        const val EXECUTE_ID_KEY = "EXECUTE_ID"

        /**
         * The only launcher shown. It packs the view data and execute id under the two keys that
         * onCreate and executeId read back.
         */
        public fun startActivity(
            activity: Activity,
            linkLaunchViewData: LinkLaunchViewData,
            executeId: String
        ) {
            val intent = Intent(activity, LinkActivity::class.java)
                .putExtra(LINK_LAUNCH_VIEWDATA_KEY, linkLaunchViewData)
                .putExtra(EXECUTE_ID_KEY, executeId)
            activity.startActivity(intent)
        }
    }
}
