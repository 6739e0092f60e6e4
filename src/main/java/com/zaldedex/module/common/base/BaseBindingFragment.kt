/*
 * Provides a base for screen fragments that inflate a data-binding layout, tie Rx subscriptions to
 * each view, and offer a shared error alert and a blocking progress dialog. onCreateView inflates
 * and binds the layout, then calls onBindingInflated. onViewCreated installs fresh disposables and
 * then calls onViewReady. onDestroyView disposes those subscriptions and dismisses any progress
 * dialog before the view goes. Subclasses use onBindingInflated for work that needs only the
 * binding, and onViewReady for work that subscribes.
 */
package com.zaldedex.module.common.base

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.appcompat.app.AlertDialog
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.Fragment
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import javax.inject.Inject
import resources.DialogLayouts
import resources.DialogThemes
import app.rx.schedulers2.SchedulerProvider
import io.reactivex.disposables.CompositeDisposable

abstract class BaseBindingFragment<B : ViewDataBinding> : Fragment() {

    lateinit var binding: B

    @Inject
    lateinit var scheduler: SchedulerProvider

    /**
     * Holds one dialog so repeated toggles reuse it; it is null until the first show, and again
     * after a hide or view destruction.
     */
    private var progressDialog: AlertDialog? = null

    @Inject
    lateinit var disposables: CompositeDisposable

    @LayoutRes
    abstract fun getLayoutId(): Int

    /**
     * When true, onOptionsItemSelected consumes a tap on the toolbar home item instead of passing
     * it to the superclass.
     */
    protected open val isHomeEnabled: Boolean
        get() = false

    open fun isAttachToParent(): Boolean = false

    /** Runs once the layout is inflated and bound, before onViewCreated. */
    protected open fun onBindingInflated() {}

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        binding = DataBindingUtil.inflate<B>(inflater, getLayoutId(), container, isAttachToParent())
            .apply {
                lifecycleOwner = this@BaseBindingFragment
            }
        // Runs before the root is returned, so the view is not yet attached and disposables has
        // not yet been replaced for this view.
        onBindingInflated()
        return binding.root
    }

    override fun onDestroyView() {
        disposables.dispose()
        // Dismissed here so a progress dialog left showing does not outlive the view it was shown
        // for.
        progressDialog?.dismiss()
        progressDialog = null
        super.onDestroyView()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (isHomeEnabled && item.itemId == android.R.id.home) {
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onStop() {
        super.onStop()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // A new CompositeDisposable is assigned for each view, before onViewReady, so subclass work binds to the
        // current instance.
        disposables = CompositeDisposable()

        onViewReady()
    }

    protected open fun onViewReady() { }

    /**
     * Builds and shows a new alert on every call; each blank string leaves its part out, so
     * showErrorDialog(message = "Failed", positiveButtonText = "OK") gives a message and one
     * button with no title, and all defaults give a bare dialog.
     */
    protected fun showErrorDialog(
        title: String = "",
        message: String = "",
        isCancelable: Boolean = true,
        positiveButtonText: String = "",
        negativeButtonText: String = "",
        onPositiveButtonClick: ((DialogInterface) -> Unit)? = null,
        onNegativeButtonClick: ((DialogInterface) -> Unit)? = null
    ) {
        MaterialAlertDialogBuilder(requireContext(), DialogThemes.alert).apply {
            setCancelable(isCancelable)
            if (title.isNotBlank()) setTitle(title)
            if (message.isNotBlank()) setMessage(message)

            if (positiveButtonText.isNotBlank()) {
                // The callback is optional; without it the button still closes the alert through
                // the standard AlertDialog click handling.
                setPositiveButton(positiveButtonText) { dialog, _ ->
                    onPositiveButtonClick?.invoke(dialog)
                }
            }
            if (negativeButtonText.isNotBlank()) {
                setNegativeButton(negativeButtonText) { dialog, _ ->
                    onNegativeButtonClick?.invoke(dialog)
                }
            }
        }.show()
    }

    protected fun toggleProgressDialog(show: Boolean) {
        if (show) {
            // The dialog is built once and reused until a hide after a dismiss, or the view's destruction, clears it. A
            // repeated show while visible does nothing.
            if (progressDialog == null) {
                progressDialog =
                    MaterialAlertDialogBuilder(requireContext(), DialogThemes.progress).apply {
                        setView(DialogLayouts.progress)
                        // Not cancelable, so back presses and outside taps are ignored; only
                        // toggleProgressDialog(false) or onDestroyView closes it.
                        setCancelable(false)
                    }.create()
            }
            if (progressDialog?.isShowing == false) progressDialog?.show()
        } else {
            progressDialog?.let {
                if (it.isShowing) {
                    it.dismiss()
                    progressDialog = null
                }
            }
        }
    }
}
