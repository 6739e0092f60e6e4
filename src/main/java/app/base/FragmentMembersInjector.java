package app.base;

import androidx.databinding.ViewDataBinding;

import app.rx.schedulers2.SchedulerProvider;

/**
 * Assigns a SchedulerProvider to the scheduler field of a BaseBindingActivity.
 */
public final class FragmentMembersInjector<B extends ViewDataBinding> {
    public static <B extends ViewDataBinding> void injectDispatcher(
            BaseBindingActivity<B> instance, SchedulerProvider dispatcher) {
        // Overwrites any earlier value, null included.
        instance.scheduler = dispatcher;
    }
}
