/*
 * Shows a bottom sheet that lists quantities through `CartQtyController`, reports the chosen
 * quantity through a caller-supplied callback and then closes. The caller supplies stock and the
 * callback through `create` or the constructor, and `onViewCreated` passes the triple to the
 * controller. The triple's first and third values become available stock, and its second becomes
 * the selected position. The controller reports taps back through `onStockSelected`, and the
 * cancel-button subscription lives in `disposables` until `onDestroyView` disposes it.
 */
package com.zaldedex.mydeal.features.cart

import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import analytics.ViewUnmasker
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.zaldedex.module.common.onDebouncedClick
import com.zaldedex.mydeal.R
import com.zaldedex.mydeal.features.cart.controller.CartQtyController
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import app.account.binding.DialogProductOptionBinding

/**
 * The stock triple and callback are held only as constructor fields and are not written to the
 * fragment's arguments, so the system cannot restore them.
 */
class QtyOptionDialog(
    private val availableStock: Triple<Int, Int, Int>? = null,
    private val onQuantitySelected: ((quantity: Int) -> Unit)? = null,
) : BottomSheetDialogFragment(),
    CartQtyController.QuantitySelectionListener {
    /**
     * Formatted into the subtitle through R.string.quantity_label; no shown code changes it.
     */
    private var title = "Quantity"

    /**
     * Built with this dialog as its listener, so every row tap arrives in `onStockSelected`.
     */
    private val qtyController: CartQtyController = CartQtyController(this)
    private lateinit var viewBinding: DialogProductOptionBinding
    private val disposables = CompositeDisposable()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? = inflater.inflate(R.layout.dialog_product_option, container, false)

    override fun onDestroyView() {
        super.onDestroyView()
        disposables.dispose()
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)
        // A sheet the system recreates (rotation, process restore) has lost its stock and callback, which only its
        // caller gives, so it closes.
        if (savedInstanceState != null) dismiss()

        // Binds to the view inflated from R.layout.dialog_product_option in `onCreateView`; the
        // lateinit binding is unset before this line.
        viewBinding = DialogProductOptionBinding.bind(view)

        viewBinding.subtitleView.text = getString(R.string.quantity_label, title)

        // The debounced click returns a subscription, and adding it to `disposables` ties its
        // lifetime to the view.
        viewBinding.textCancel
                .onDebouncedClick {
                    dismiss()
                }
                .addTo(disposables)

        viewBinding.recyclerView.setController(qtyController)

        // With a null triple the controller gets no stock or selection from this dialog; otherwise
        // stock is set before the selected position.
        availableStock?.let {
            with(qtyController) {
                setAvailableStock(availableStock.first, availableStock.third)
                setSelectedPosition(availableStock.second)
            }
        }

        hideKeyboard()
    }

    private fun hideKeyboard() {
        ViewUnmasker.unmask(viewBinding.root)
    }

    /**
     * When the tapped quantity was already selected, the callback is skipped and the sheet just
     * closes; any other quantity is passed to the callback before closing.
     */
    override fun onStockSelected(
        count: Int,
        isInitiallySelected: Boolean,
    ) {
        if (!isInitiallySelected) {
            onQuantitySelected?.invoke(count)
            dismiss()
        } else {
            dismiss()
        }
    }

    companion object {
        /**
         * Forwards both arguments unchanged to the constructor.
         */
        fun create(
            availableStock: Triple<Int, Int, Int>?,
            onQuantitySelected: ((Int) -> Unit)?,
        ): QtyOptionDialog =
            QtyOptionDialog(
                availableStock,
                onQuantitySelected,
            )
    }
}
