/*
 * Shows product images in a frameless, full-screen dialog and closes on a debounced button tap or
 * a tap on the surrounding layout. The URLs and start position are set only through newInstance
 * and held in plain fields. onViewCreated hands them to the controller and opens a fresh
 * disposable set, which onDestroyView disposes.
 */
package com.zaldedex.mydeal.features.productdetails

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import com.zaldedex.module.common.onDebouncedClick
import com.zaldedex.mydeal.R
import com.zaldedex.mydeal.features.productdetails.controller.ProductImagesController
import app.databinding.RecyclerBinding
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo

class ProductImagesDialog : DialogFragment() {
    private lateinit var viewBinding: RecyclerBinding

    private lateinit var disposables: CompositeDisposable

    private val controller: ProductImagesController = ProductImagesController()

    /**
     * Empty until newInstance sets it; the controller gets whatever is here at the moment the view
     * is created.
     */
    private var imageUrls: List<String> = emptyList()

    private var scrollPosition: Int = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_FRAME, android.R.style.Theme_Light_NoTitleBar_Fullscreen)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.dialog_product_images, container, false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // disposables is lateinit and made only in onViewCreated, so this relies on that method
        // having run for the current view.
        disposables.dispose()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        disposables = CompositeDisposable()
        // Clearing the window background leaves only the inflated layout visible behind the
        // images.
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        viewBinding = RecyclerBinding.inflate(view)

        viewBinding.recyclerView.setController(controller)
        controller.setImageUrls(imageUrls, scrollPosition)

        // Keep the click subscription in disposables
        viewBinding.button.onDebouncedClick { dismiss() }.addTo(disposables)

        // This listener is not debounced, so a tap on the layout behind the images dismisses at
        // once.
        viewBinding.constraintLayout.setOnClickListener { dismiss() }
    }

    companion object {
        fun newInstance(
            imageUrls: List<String>,
            scrollPosition: Int
        ): ProductImagesDialog {
            return ProductImagesDialog().apply {
                this.scrollPosition = scrollPosition
                this.imageUrls = imageUrls
            }
        }
    }
}
