/*
 * Extends the binding fragment with a view model of type VM, built by the injected factory and
 * scoped to this fragment. VM may be any ViewModel, not only a BaseViewModel.
 */
package com.zaldedex.module.common.base

import androidx.databinding.ViewDataBinding
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import java.lang.reflect.ParameterizedType
import javax.inject.Inject
import app.ui.extensions.ViewModelFactory

abstract class BaseViewModelFragment<B : ViewDataBinding, VM : ViewModel> :
    BaseBindingFragment<B>() {
    @Inject
    lateinit var viewModelFactory: ViewModelFactory<VM>
    /**
     * Created lazily, so it must first be read after the factory is injected. The reflection works
     * only when the concrete fragment extends this class directly with both type arguments spelled
     * out.
     */
    val viewModel: VM by lazy {
        // The second type argument of the concrete subclass is the view model class
        @Suppress("UNCHECKED_CAST")
        val vmClass =
            (javaClass.genericSuperclass as ParameterizedType).actualTypeArguments[1]
        ViewModelProvider(this, viewModelFactory).get(vmClass as Class<VM>)
    }
}
