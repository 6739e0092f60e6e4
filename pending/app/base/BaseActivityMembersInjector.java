package app.base;

import androidx.databinding.ViewDataBinding;

import app.rx.schedulers2.SchedulerProvider2;

import com.zaldedex.module.common.base.BaseBindingDialogFragment;

import inject.MembersInjector;

public final class BaseActivityMembersInjector<B extends ViewDataBinding>
        implements MembersInjector<BaseBindingDialogFragment<B>> {
    /**
     * Targets BaseBindingDialogFragment and writes its schedulers field. It must run before the
     * fragment uses it.
     */
    public static <B extends ViewDataBinding> void injectDispatcher(
            BaseBindingDialogFragment<B> instance, SchedulerProvider2 dispatcher) {
        instance.schedulers = dispatcher;
    }

}
