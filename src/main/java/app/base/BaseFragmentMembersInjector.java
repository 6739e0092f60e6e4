/*
 * Sets the scheduler field of a BaseBindingFragment, for any binding type, to the given
 * SchedulerProvider.
 */
package app.base;

import androidx.databinding.ViewDataBinding;

import app.rx.schedulers2.SchedulerProvider;

import com.zaldedex.module.common.base.BaseBindingFragment;

public final class BaseFragmentMembersInjector<B extends ViewDataBinding> {
    public static <B extends ViewDataBinding> void injectDispatcher(
            BaseBindingFragment<B> instance, SchedulerProvider dispatcher) {
        // Plain assignment; a null argument is stored as is.
        instance.scheduler = dispatcher;
    }

}
