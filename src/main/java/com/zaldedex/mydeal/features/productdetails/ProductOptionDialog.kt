/*
 * Shows a bottom sheet for picking either a variant option or a stock quantity and reports the
 * choice through the lambdas given to newInstance. onViewCreated fills the controller from the
 * variant triple (type, currently selected name, Option map), from the stock pair (count, selected
 * position), or from both. The controller answers through ProductOptionCallback, and each callback
 * closes the sheet. For options, includeInitialItemSelected decides whether re-picking the
 * preselected item is reported. For quantities, re-picking the preselected count is never
 * reported.
 */
package com.zaldedex.mydeal.features.productdetails

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.account.binding.DialogProductOptionBinding
import com.zaldedex.module.common.onDebouncedClick
import com.zaldedex.module.domain.features.productdetails.model.Option
import com.zaldedex.module.domain.features.productdetails.model.VariantOption
import com.zaldedex.module.domain.utils.capitalizeWords
import analytics.ViewUnmasker
import io.reactivex.disposables.CompositeDisposable
import com.zaldedex.mydeal.R
import com.zaldedex.mydeal.features.productdetails.controller.ProductOptionController
import com.zaldedex.mydeal.features.productdetails.controller.ProductOptionController.ProductOptionCallback
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import java.math.BigDecimal

class ProductOptionDialog(
    private val variant: Triple<VariantOption, String, Map<Option, BigDecimal?>>? = null,
    private val availableStock: Pair<Int, Int>? = null,
    private val onOptionSelected: ((Option?) -> Unit)? = null,
    private val onQuantitySelected: ((Int) -> Unit)? = null,
    private val onCanceled: (() -> Unit)? = null,
    private val includeInitialItemSelected: Boolean = false
) : BottomSheetDialogFragment(), ProductOptionCallback {
    private lateinit var viewBinding: DialogProductOptionBinding

    private val controller: ProductOptionController = ProductOptionController(this)

    /**
     * Created once with the fragment. onDestroyView uses clear() rather than dispose(), so this
     * same set can still take subscriptions if the view is created again.
     */
    private val disposables = CompositeDisposable()

    private fun hideKeyboard() {
        ViewUnmasker.unmask(viewBinding.root)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.dialog_product_option, container, false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        disposables.clear()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A sheet the system recreates (rotation, process restore) has lost its options and callbacks, which only its
        // caller gives, so it closes.
        if (savedInstanceState != null) dismiss()
        viewBinding = DialogProductOptionBinding.bind(view)

        // Falls back to "Quantity" when there is no variant or its name is null, as in the
        // stock-only case.
        val title = variant?.first?.name?.capitalizeWords() ?: "Quantity"
        viewBinding.subtitleView.text =
            getString(R.string.product_details_option_dialog_subtitle, title)

        // Keep the click subscription in disposables
        disposables.add(
            viewBinding.textCancel.onDebouncedClick {
                onCanceled?.invoke()
                dismiss()
            }
        )

        viewBinding.recyclerView.setController(controller)

        if (variant != null) {
            // Gives the index of the option whose name equals the current selection. With options
            // [Red, Blue] and selection "Blue" this is 1. An unmatched name makes find return
            // null, and indexOf(null) then gives -1. An empty selection gives null.
            val selectedKey = if (variant.second.isNotEmpty()) {
                val options = variant.third.toList()
                val entry = options.find { it.first.name == variant.second }
                options.indexOf(entry)
            } else {
                null
            }
            // The list is built in the map's iteration order, the same order used for selectedKey
            // above, so the index points at the right row.
            controller.setProductOptions(variant.third.toList())
            controller.setSelectedPosition(selectedKey)
        }

        // This runs after the variant block, so when both are given, the stock's selected position
        // is the one left on the controller.
        if (availableStock != null) {
            controller.setAvailableStock(availableStock.first)
            controller.setSelectedPosition(availableStock.second)
        }

        hideKeyboard()
    }

    /**
     * Reports a cleared choice: onCanceled runs first, then onOptionSelected receives null, then
     * the sheet closes.
     */
    override fun onNoSelectionClicked() {
        onCanceled?.invoke()
        onOptionSelected?.invoke(null)
        dismiss()
    }

    override fun onOptionSelected(data: Option, isInitiallySelected: Boolean) {
        // With includeInitialItemSelected true, tapping the preselected option is still reported;
        // otherwise only a different option is.
        if (includeInitialItemSelected) {
            onOptionSelected?.invoke(data)
        } else if (!isInitiallySelected) {
            onOptionSelected?.invoke(data)
        }
        dismiss()
    }

    override fun onStockCountSelected(data: Int, isInitiallySelected: Boolean) {
        if (!isInitiallySelected) {
            onQuantitySelected?.invoke(data)
        }
        dismiss()
    }

    companion object {
        fun newInstance(
            variant: Triple<VariantOption, String, Map<Option, BigDecimal?>>? = null,
            availableStock: Pair<Int, Int>? = null,
            onOptionSelected: ((Option?) -> Unit)? = null,
            onQuantitySelected: ((Int) -> Unit)? = null,
            onCanceled: (() -> Unit)? = null,
            includeInitialItemSelected: Boolean = false
        ): ProductOptionDialog {
            return ProductOptionDialog(
                variant,
                availableStock,
                onOptionSelected,
                onQuantitySelected,
                onCanceled,
                includeInitialItemSelected
            )
        }
    }
}
