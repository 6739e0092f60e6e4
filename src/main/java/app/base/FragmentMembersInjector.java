package app.base;

import androidx.databinding.ViewDataBinding;

import app.rx.schedulers2.SchedulerProvider2;

public final class FragmentMembersInjector<B extends ViewDataBinding> {
    /**
     * Assigns the scheduler of a BaseBindingActivity. It must run before the instance uses it.
     */
    public static <B extends ViewDataBinding> void injectDispatcher(
            BaseBindingActivity<B> instance, SchedulerProvider2 dispatcher) {
        instance.scheduler = dispatcher;
    }
}
