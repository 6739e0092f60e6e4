package app.base;

import app.rx.schedulers2.SchedulerProvider;

import com.zaldedex.module.common.base.BaseViewModel;
import com.zaldedex.module.data.BaseAuthViewModel;

/**
 * Sets the schedulers field of either a BaseViewModel or a BaseAuthViewModel to the given
 * SchedulerProvider.
 */
public final class ViewModelMembersInjector {
    public static void injectDispatcher(BaseViewModel instance, SchedulerProvider dispatcher) {
        instance.schedulers = dispatcher;
    }

    /**
     * Java picks this overload or the one above by the argument's compile-time type.
     */
    public static void injectDispatcher(BaseAuthViewModel instance, SchedulerProvider dispatcher) {
        instance.schedulers = dispatcher;
    }
}
