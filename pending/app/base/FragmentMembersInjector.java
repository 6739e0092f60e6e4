package app.base;

import androidx.databinding.ViewDataBinding;

import app.rx.schedulers2.SchedulerProvider2;

import inject.MembersInjector;

public final class FragmentMembersInjector<B extends ViewDataBinding> implements MembersInjector<BaseBindingActivity<B>> {
    /**
     * Assigns the scheduler of a BaseBindingActivity. It must run before the instance uses it.
     */
    public static <B extends ViewDataBinding> void injectDispatcher(
            BaseBindingActivity<B> instance, SchedulerProvider2 dispatcher) {
        instance.scheduler = dispatcher;
    }
}
