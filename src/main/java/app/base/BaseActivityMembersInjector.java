/*
 * Stores a SchedulerProvider in the scheduler field of a BaseBindingDialogFragment of any binding
 * type.
 */
package app.base;

import androidx.databinding.ViewDataBinding;

import app.rx.schedulers2.SchedulerProvider;

import com.zaldedex.module.common.base.BaseBindingDialogFragment;

public final class BaseActivityMembersInjector<B extends ViewDataBinding> {
    public static <B extends ViewDataBinding> void injectDispatcher(
            BaseBindingDialogFragment<B> instance, SchedulerProvider dispatcher) {
        // A plain assignment: it accepts null and overwrites any earlier scheduler.
        instance.scheduler = dispatcher;
    }

}
