/*
 * Shows a dialog that asks for an email address, fills it in from the user's session and hands a
 * valid address to the EmailSender given to newInstance. On view creation it subscribes to the
 * view model's state stream first and only then asks for the session, so the answer is not missed.
 * Each subscription and click listener goes into disposables, which onDestroyView disposes.
 */
package com.zaldedex.mydeal.features.productdetails.notify

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.View
import android.widget.Toast
import analytics.email.EmailSender
import com.zaldedex.module.common.onDebouncedClick
import app.databinding.DialogNotifyMeBinding
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.rxkotlin.addTo
import timber.log.Timber
import app.ui.extensions.isValidEmail

class NotifyMeDialog : Hilt_NotifyMeDialog<DialogNotifyMeBinding, NotifyMeViewModel>() {

    /**
     * Set only by newInstance and kept only in memory; when it is null, a valid submit just closes
     * the dialog.
     */
    private var callback: EmailSender? = null

    /**
     * Fixed layout resource id for this dialog; it inflates into DialogNotifyMeBinding.
     */
    override fun getLayoutId(): Int = 2131558525

    override fun onDestroyView() {
        super.onDestroyView()
        disposables.dispose()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A dialog the system recreates (rotation, process restore) has lost its callback, which only its
        // caller gives, so it closes.
        if (savedInstanceState != null) dismiss()
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        // This must come before getUserSession below, because the state stream does not replay and
        // would drop an answer sent before anyone subscribed.
        setUpViewModelsObserver()

        // Cancel button
        binding.hintText.onDebouncedClick { dismiss() }
            .addTo(disposables)

        // Submit button
        binding.counterText.onDebouncedClick { validateAndSubmit(binding, callback) }
            .addTo(disposables)

        viewModel.getUserSession()
    }

    private fun setUpViewModelsObserver() {
        // A logged-in state writes the session email into the field and Empty clears it. Errors
        // are only logged, and since an error ends the stream, no later states reach the field.
        val disposable = viewModel
            .state
            .observeOn(scheduler.ui())
            .subscribeBy(
                onError = { Timber.e(it) },
                onNext = {
                    when (it) {
                        is NotifyState.onUserLoggedIn -> {
                            binding.apply {
                                inputField.setText(it.email)
                            }
                        }
                        NotifyState.Empty -> {
                            binding.apply {
                                inputField.setText("")
                            }
                        }
                    }
                }
            )
        disposables.add(disposable)
    }

    /**
     * Checks run in order: empty text shows one toast, text failing isValidEmail shows another,
     * and only text passing both reaches the callback and closes the dialog.
     */
    private fun validateAndSubmit(
        viewBinding: DialogNotifyMeBinding,
        callback: EmailSender?
    ) {
        val email = viewBinding.inputField.text.toString()
        if (email.isEmpty()) {
            Toast.makeText(context, getString(2131952041), Toast.LENGTH_SHORT)
                .show()
        } else if (!email.isValidEmail()) {
            Toast.makeText(context, getString(2131952147), Toast.LENGTH_SHORT)
                .show()
        } else {
            callback?.sendEmail(email)
            dismiss()
        }
    }

    companion object {
        /**
         * Callers create the dialog here so the callback is set before it is shown.
         */
        fun newInstance(callback: EmailSender): NotifyMeDialog =
            NotifyMeDialog().apply {
                this.callback = callback
            }
    }
}
