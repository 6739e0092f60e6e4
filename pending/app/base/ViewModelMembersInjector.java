package app.base;

import app.rx.schedulers2.SchedulerProvider2;

import com.zaldedex.module.common.base.BaseViewModel;

import inject.MembersInjector;

public final class ViewModelMembersInjector implements MembersInjector<BaseViewModel> {
    /**
     * Writes the view model's schedulers field before the model runs any work.
     */
    public static void injectDispatcher(BaseViewModel instance, SchedulerProvider2 dispatcher) {
        instance.schedulers = dispatcher;
    }
}
