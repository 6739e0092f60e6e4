/*
 * Shows a frameless freight-protection info dialog. onCreate sets the style and onCreateView
 * inflates the layout. onViewCreated binds the layout, clears the window background, adds a
 * tappable "Learn more" span that opens a web page in CartWebViewActivity, and makes a tap on the
 * root layout dismiss the dialog. The root-click subscription goes into a CompositeDisposable that
 * is created for each view and disposed in onDestroyView.
 */
package com.zaldedex.mydeal.features.cart

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.databinding.DataBindingUtil
import app.databinding.DialogFpMoreInfoBindingImpl
import com.zaldedex.module.common.onClick
import com.zaldedex.mydeal.R
import com.zaldedex.mydeal.features.cart.webview.CartWebViewActivity
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo

class FPMoreInfoDialog : DialogFragment() {

  companion object {
    fun newInstance(): FPMoreInfoDialog = FPMoreInfoDialog()
  }

  /**
   * Both lateinit fields are assigned in onViewCreated, which onDestroyView relies on having run.
   */
  private lateinit var viewBinding: DialogFpMoreInfoBindingImpl

  private lateinit var disposables: CompositeDisposable

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    setStyle(DialogFragment.STYLE_NO_FRAME, android.R.style.Theme_Material_Light)
  }

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View? =
    inflater.inflate(R.layout.dialog_fp_more_info, container, false)

  override fun onDestroyView() {
    super.onDestroyView()
    disposables.dispose()
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)

    viewBinding = DataBindingUtil.bind<DialogFpMoreInfoBindingImpl>(view)!!
    disposables = CompositeDisposable()

    // A transparent window background leaves only the layout's own drawing visible.
    dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

    val text = "Get additional protection on your purchase in case your delivery is " +
      "damaged in transit. This includes express replacement and priority customer " +
      "service. Learn more"

    val spannable = SpannableString(text)
    val learnMoreClickableSpan = object : ClickableSpan() {
      override fun onClick(widget: View) {
        // Does nothing if the fragment is no longer attached to a context.
        context?.let {
          val url = "https://help.store.example/hc/en-us/articles/360002006916"
          CartWebViewActivity.start(it, url)
        }
      }
    }

    // The last 10 characters are the "Learn more" link
    spannable.setSpan(
      learnMoreClickableSpan,
      spannable.length - 10,
      spannable.length,
      Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
    )

    viewBinding.descriptionText.apply {
      setText(spannable)
      // Without LinkMovementMethod the ClickableSpan would not receive taps.
      movementMethod = LinkMovementMethod.getInstance()
      highlightColor = Color.WHITE
    }

    // The returned subscription goes into disposables, so it is released when the view is
    // destroyed.
    viewBinding.rootLayout.onClick {
      dismiss()
    }.addTo(disposables)
  }
}
