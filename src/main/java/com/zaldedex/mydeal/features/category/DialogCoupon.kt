/*
 * Shows a full-screen coupon dialog. newInstance stores the title, subtitle and code in the
 * fragment arguments, and onCreate copies them into fields before any view exists. onViewCreated
 * then fills the layout, highlights the code inside the body text, and wires the buttons to close
 * the dialog, copy the code or open the terms page in a web view. The close-button subscription
 * lives in a composite disposable that is cleared when the view is destroyed.
 */
package com.zaldedex.mydeal.features.category

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import app.util.openWebView
import com.zaldedex.module.common.onDebouncedClick
import com.zaldedex.mydeal.R
import app.databinding.DialogCouponBinding
import app.ui.extensions.EnvironmentSettings
import helpers.ElementTransitionsMap
import app.ui.extensions.dpToPx
import app.ui.extensions.orDefault
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import javax.inject.Inject

class DialogCoupon : Hilt_DialogCoupon() {

    /**
     * Created anew in onViewCreated and cleared in onDestroyView, so it only holds subscriptions
     * for the current view.
     */
    private lateinit var disposables: CompositeDisposable
    private lateinit var viewBinding: DialogCouponBinding

    @Inject
    lateinit var basePreferencesHelper: EnvironmentSettings

    /**
     * These stay empty until onCreate copies them from the arguments, and a missing key leaves its
     * field empty.
     */
    private var title: String = ""
    private var subtitle: String = ""
    private var code: String = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A dialog fragment's style must be set before its dialog is created, so it is applied
        // here rather than once the view exists.
        setStyle(STYLE_NORMAL, R.style.App_Theme_Dialog_FullScreen)
        arguments?.run {
            title = getString(KEY_TITLE, "")
            subtitle = getString(KEY_SUBTITLE, "")
            code = getString(KEY_COUPON_CODE, "")
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.dialog_coupon, container, false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the debounced close-click subscription so it does not outlive the view it was
        // attached to.
        disposables.clear()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        disposables = CompositeDisposable()
        viewBinding = DialogCouponBinding.inflate(view).apply {
            // The debounced click returns a disposable, which goes into the composite so
            // onDestroyView can release it.
            closeButton.onDebouncedClick {
                dismiss()
            }.addTo(disposables)

            titleText.setText(subtitle)
            subtitleText.setOnClickListener { openTermsAndConditions(it) }

            // Highlight the coupon code inside the body text
            val applyCouponColorHighlighted = this@DialogCoupon.resources.getColor(R.color.default_red, null)
            val applyCouponColorNormal = this@DialogCoupon.resources.getColor(R.color.default_dark_charcoal, null)
            val applyCouponColorText = getString(R.string.coupon_body, title, code)
            val applyCouponSpannable = SpannableString(applyCouponColorText)
            val applyCouponFontSize = this@DialogCoupon.resources.getDimension(R.dimen.font_size_12sp).toInt()
            // indexOf finds the first occurrence of the code in the formatted body. For example, a
            // six-character code at index 20 gives a span over characters 20 to 26, exclusive at
            // both ends.
            val applyCouponCodeStart = applyCouponSpannable.indexOf(code)
            val applyCouponCodeRadius = bodyText.context.dpToPx(4f)
            applyCouponSpannable.setSpan(
                ElementTransitionsMap(applyCouponColorHighlighted, applyCouponColorNormal, applyCouponFontSize, applyCouponCodeRadius),
                applyCouponCodeStart,
                applyCouponCodeStart + code.length,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            bodyText.setText(applyCouponSpannable)

            secondaryButton.setOnClickListener { copyCouponCode(it) }
            primaryButton.setOnClickListener { closeDialog(it) }
        }
    }

    private fun openTermsAndConditions(view: View) {
        val websiteDefault = "https://www.shop.example"
        val cookie = "source=app; path=/"
        val url = "/info/tnc"

        // Uses the site supplied by the settings helper, or the fixed default when none is given;
        // the cookie and path go to openWebView separately.
        val website = basePreferencesHelper.orDefault(websiteDefault)
        openWebView(website, cookie, url, true)
    }

    private fun copyCouponCode(view: View) {
        val clipboard = requireContext().getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        // Puts the code on the clipboard as plain text, then relabels the secondary button so the
        // user can see that the copy happened.
        val clipData = ClipData.newPlainText("Coupon Code", code)
        clipboard.setPrimaryClip(clipData)
        viewBinding.secondaryButton.setText(R.string.copied)
    }

    private fun closeDialog(view: View) {
        this@DialogCoupon.dismiss()
    }

    companion object {

        private const val KEY_TITLE = "title"
        private const val KEY_SUBTITLE = "subtitle"
        private const val KEY_COUPON_CODE = "code"

        /**
         * Packs the values into arguments, which the framework restores when the fragment is
         * recreated, under the same keys that onCreate reads.
         */
        fun newInstance(title: String, subtitle: String, code: String): DialogCoupon {
            return DialogCoupon().apply {
                arguments = bundleOf(
                    KEY_TITLE to title,
                    KEY_SUBTITLE to subtitle,
                    KEY_COUPON_CODE to code
                )
            }
        }
    }
}
