/*
 * Provides a base for full-screen dialog fragments that inflate a data-binding layout chosen by
 * the subclass and tie Rx subscriptions to each view. onCreate sets a frameless full-screen style.
 * onCreateView inflates and binds the layout with the fragment as lifecycle owner. onViewCreated
 * clears the window background and installs a fresh CompositeDisposable, which onDestroyView
 * disposes, so subscriptions added after onViewCreated end with the view.
 */
package com.zaldedex.module.common.base

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.DialogFragment
import javax.inject.Inject
import app.rx.schedulers2.SchedulerProvider
import io.reactivex.disposables.CompositeDisposable

abstract class BaseBindingDialogFragment<B : ViewDataBinding> : DialogFragment() {

    lateinit var binding: B

    @Inject
    lateinit var scheduler: SchedulerProvider

    @Inject
    lateinit var disposables: CompositeDisposable

    @LayoutRes
    abstract fun getLayoutId(): Int

    open fun isAttachToParent(): Boolean = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The style has to be set here, before the dialog is built, because it only applies to a
        // dialog created after this call.
        setStyle(STYLE_NO_FRAME, android.R.style.Theme_Light_NoTitleBar_Fullscreen)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The container is passed even when attachment is false, so the root's layout params are
        // resolved against it.
        binding = DataBindingUtil.inflate<B>(inflater, getLayoutId(), container, isAttachToParent())
            .apply {
                lifecycleOwner = this@BaseBindingDialogFragment
            }
        return binding.root
    }

    override fun onDestroyView() {
        disposables.dispose()
        super.onDestroyView()
    }

    override fun onStop() {
        super.onStop()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // A transparent window lets the layout's own background and rounded or partial content
        // show instead of the theme's window fill.
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

        // Each view gets a new CompositeDisposable, replacing the one disposed in onDestroyView.
        disposables = CompositeDisposable()
    }
}
