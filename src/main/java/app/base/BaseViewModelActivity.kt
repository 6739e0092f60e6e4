/*
 * Extends the binding activity by creating the view model from the class's second type argument
 * through factory. The view model is then initialized with the intent extras.
 */
package app.base

import android.os.Bundle
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.ViewModelProvider
import app.ui.extensions.ViewModelFactory
import com.zaldedex.module.common.base.BaseViewModel
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type

abstract class BaseViewModelActivity<B : ViewDataBinding, VM : BaseViewModel> : BaseBindingActivity<B>() {

    lateinit var factory: ViewModelFactory<VM>
    lateinit var viewModel: VM

    override fun onCreate(savedInstanceState: Bundle?) {
        // setupViews runs inside this call, before viewModel is assigned, so it must not read
        // viewModel.
        super.onCreate(savedInstanceState)
        // VM is read from the direct superclass's type arguments, so a concrete subclass must
        // extend this class directly with concrete types.
        val type: Type? =
            (javaClass.genericSuperclass as ParameterizedType).actualTypeArguments[1]
        val viewModelType = type as Class<VM>
        viewModel = ViewModelProvider(this, factory).get(viewModelType)
        viewModel.initialize(intent.extras)
    }
}
