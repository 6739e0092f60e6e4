/*
 * Shows a list of string options in a bottom sheet and reports the user's choice back through
 * callbacks passed in at construction. onCreateView inflates the layout, and onViewCreated binds
 * it, attaches the EdrOptionsController to the recycler, pushes the options into it and makes the
 * title the close control. A row tap reaches onOptionSelected through the controller's listener,
 * and a title tap reaches onCloseClicked. Both paths run the caller's callback first and then
 * dismiss the sheet.
 */
package com.zaldedex.mydeal.features.confirm_order

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.zaldedex.mydeal.R
import com.zaldedex.mydeal.features.confirm_order.controller.EdrOptionsController
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import app.databinding.RecyclerBindingBase
import io.reactivex.disposables.CompositeDisposable

class ConfirmOrderBottomSheet(
    private val wrapperTxtResId: Int,
    private val options: List<String>,
    private val selectedOptionIndex: Int,
    private val onOptionSelected: ((index: Int) -> Unit)?,
    private val onClose: (() -> Unit)?
) : BottomSheetDialogFragment(), EdrOptionsController.OptionSelectListener {

    /** The constructor the system recreates the sheet with; onViewCreated then closes it. */
    constructor() : this(R.string.cancel_order_reason_detail_wrapper, listOf(), -1, null, null)

    /**
     * The controller is given this sheet as its listener, so row taps come back as
     * onOptionSelected(index).
     */
    private val optionsController = EdrOptionsController(this)
    private lateinit var binding: RecyclerBindingBase
    private val tracker = CompositeDisposable()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.dialog_edr_options, container, false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        tracker.dispose()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A sheet the system recreates (rotation, process restore) has lost its options and callbacks, which only its
        // caller gives, so it closes.
        if (savedInstanceState != null) dismiss()
        binding = RecyclerBindingBase.inflate(view)
        binding.subtitleText.text = getString(R.string.other_reasons_select)

        binding.recyclerView.setController(optionsController)

        // init options
        optionsController.setOptions(
            selectedOptionIndex = selectedOptionIndex,
            options = options,
            wrapperTxtResId = wrapperTxtResId
        )

        // The method reference fits View.OnClickListener, so the title text works as the sheet's
        // close button.
        binding.titleText.setOnClickListener(::onCloseClicked)
    }

    private fun onCloseClicked(view: View) {
        // onClose may be null, in which case the tap only dismisses.
        onClose?.invoke()
        dismiss()
    }

    override fun onOptionSelected(index: Int) {
        // The callback runs before dismiss, so the caller sees the index while the sheet is still
        // attached.
        onOptionSelected?.invoke(index)
        dismiss()
    }

    companion object {

        /**
         * Every argument has a default, so callers name only what they need, e.g. create(options =
         * listOf("A", "B"), selectedOptionIndex = 1).
         */
        fun create(
            wrapperTxtResId: Int = R.string.cancel_order_reason_detail_wrapper,
            options: List<String> = listOf(),
            selectedOptionIndex: Int = -1,
            onOptionSelected: ((index: Int) -> Unit)? = null,
            onClose: (() -> Unit)? = null
        ) = ConfirmOrderBottomSheet(
            wrapperTxtResId = wrapperTxtResId,
            options = options,
            selectedOptionIndex = selectedOptionIndex,
            onOptionSelected = onOptionSelected,
            onClose = onClose
        )
    }
}
