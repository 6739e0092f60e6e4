/*
 * Shows a bottom sheet of title options through `TitleOptionController` and reports the user's
 * pick or cancellation to the caller. `onViewCreated` binds the view, sets the heading, wires the
 * debounced cancel text and hands the options and current selection to the controller. A row tap
 * comes back through `onOptionChosen`, which decides whether to forward the option and then closes
 * the sheet. The cancel click subscription is held in a `CompositeDisposable` that is disposed in
 * `onDestroyView`.
 */
package com.zaldedex.mydeal.account.myaccount.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import analytics.ViewUnmasker
import app.account.binding.DialogProductOptionBinding
import com.zaldedex.module.common.onDebouncedClick
import com.zaldedex.mydeal.account.AccountResourceIds
import com.zaldedex.mydeal.account.R
import io.reactivex.disposables.CompositeDisposable
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import io.reactivex.rxkotlin.addTo

class TitleOptionDialog(
    private val options: List<String> = emptyList(),
    private val selectedOption: String = "",
    private val onOptionSelected: ((String) -> Unit)? = null,
    private val onCanceled: (() -> Unit)? = null,
    private val includeInitialItemSelected: Boolean = false
) : BottomSheetDialogFragment(), TitleOptionController.OptionSelectionCallback {
    private lateinit var viewBinding: DialogProductOptionBinding
    /**
     * The controller is created with the dialog itself as its callback, so row taps land in
     * `onOptionChosen`.
     */
    private val controller = TitleOptionController(this)
    private val disposables = CompositeDisposable()

    companion object {
        fun create(
            options: List<String>,
            selectedOption: String,
            onOptionSelected: ((String) -> Unit)?,
            onCanceled: (() -> Unit)?,
            includeInitialItemSelected: Boolean
        ): TitleOptionDialog =
            TitleOptionDialog(
                options = options,
                selectedOption = selectedOption,
                onOptionSelected = onOptionSelected,
                onCanceled = onCanceled,
                includeInitialItemSelected = includeInitialItemSelected
            )
    }

    private fun applyEdgeToEdge() {
        ViewUnmasker.unmask(viewBinding.root)
    }

    /**
     * With `includeInitialItemSelected` false, tapping the option already in effect closes the
     * sheet without calling `onOptionSelected`. With it true, every tap is forwarded. In both
     * cases the sheet is dismissed.
     */
    override fun onOptionChosen(option: String, isInitiallySelected: Boolean) {
        if (includeInitialItemSelected) {
            onOptionSelected?.invoke(option)
        } else {
            if (!isInitiallySelected) onOptionSelected?.invoke(option)
        }
        dismiss()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.dialog_product_option, container, false)
    }

    override fun onDestroyView() {
        super.onDestroyView()

        disposables.dispose()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A sheet the system recreates (rotation, process restore) has lost its options and callbacks, which only its
        // caller gives, so it closes.
        if (savedInstanceState != null) dismiss()

        viewBinding = DialogProductOptionBinding.bind(view)
        viewBinding.subtitleView.text = getString(AccountResourceIds.titleOptionsHeading)

        // Cancel runs `onCanceled` before closing, and no option is reported.
        viewBinding.textCancel.onDebouncedClick {
            onCanceled?.invoke()
            dismiss()
        }.addTo(disposables)

        viewBinding.run {
            recyclerView.setController(controller)
            // The options are set before the selection, and each setter requests its own model
            // build.
            controller.setProductOptions(options)
            controller.setSelectedPosition(selectedOption)
        }

        applyEdgeToEdge()
    }
}
