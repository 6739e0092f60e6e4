package app.base;

import androidx.databinding.ViewDataBinding;

import app.ui.extensions.ViewModelFactory;

import com.zaldedex.module.common.base.BaseViewModel;

import inject.MembersInjector;

public final class ViewModelFragmentMembersInjector<B extends ViewDataBinding, VM extends BaseViewModel>
        implements MembersInjector<BaseViewModelActivity<B, VM>> {
    /**
     * Sets the activity's viewModelFactory. It must run before any view model is requested from
     * it.
     */
    public static <B extends ViewDataBinding, VM extends BaseViewModel> void injectViewModelFactory(
            BaseViewModelActivity<B, VM> instance, ViewModelFactory<VM> viewModelFactory) {
        instance.viewModelFactory = viewModelFactory;
    }
}
