package app.rx.schedulers;

import io.reactivex.internal.schedulers.ExecutorScheduler;

import java.util.concurrent.Callable;
import java.util.concurrent.Executor;

import plugins.SchedulerHooks;
import reactive.Scheduler;
import schedulers.ComputationScheduler;
import schedulers.IoScheduler;
import schedulers.NewThreadScheduler;
import schedulers.TrampolineScheduler;

/**
 * Static factory methods for returning standard Scheduler instances.
 */
public final class Schedulers {
    /**
     * Each default is built once at class load. The hook gets a Callable, not an instance, so the
     * default object is only constructed if call() runs.
     */
    static final Scheduler singleScheduler = SchedulerHooks.initSingleScheduler(new SingleCallable());
    static final Scheduler computationScheduler = SchedulerHooks.initComputationScheduler(new ComputationCallable());

    static final Scheduler ioScheduler = SchedulerHooks.initIoScheduler(new IoCallable());

    /**
     * The trampoline scheduler is the only default not passed through an init hook.
     */
    static final Scheduler trampolineScheduler = TrampolineScheduler.instance();

    static final Scheduler newThreadScheduler = SchedulerHooks.initNewThreadScheduler(new NewThreadCallable());

    /**
     * Supplies the shared single-thread {@link Scheduler} instance.
     */
    static final class SingleCallable implements Callable<Scheduler> {
        @Override
        public Scheduler call() {
            // Reading this field first loads SingleHolder, so the scheduler is created on first
            // call only.
            return SingleHolder.scheduler;
        }
    }
    /**
     * Supplies the shared computation {@link Scheduler} instance.
     */
    static final class ComputationCallable implements Callable<Scheduler> {
        @Override
        public Scheduler call() {
            return ComputationHolder.scheduler;
        }
    }
    /**
     * Supplies the shared IO {@link Scheduler} instance.
     */
    static final class IoCallable implements Callable<Scheduler> {
        @Override
        public Scheduler call() {
            return IoHolder.scheduler;
        }
    }
    /**
     * Supplies the shared new-thread {@link Scheduler} instance.
     */
    static final class NewThreadCallable implements Callable<Scheduler> {
        @Override
        public Scheduler call() {
            return NewThreadHolder.scheduler;
        }
    }
    /** Lazy holder by the initialization on demand holder idiom. */
    static final class SingleHolder {
        /**
         * The JVM initializes a class once, even when several threads read the field first at the
         * same time, so only one instance exists.
         */
        static final Scheduler scheduler = new io.reactivex.internal.schedulers.c_2();
    }
    /** Lazy holder by the initialization on demand holder idiom. */
    static final class ComputationHolder {
        static final Scheduler scheduler = new ComputationScheduler();
    }
    static final class IoHolder {
        /**
         * Same lazy holder pattern: the IoScheduler is built when this field is first read.
         */
        static final Scheduler scheduler = new IoScheduler();
    }
    static final class NewThreadHolder {
        static final Scheduler scheduler = new NewThreadScheduler();
    }

    /**
     * Returns a default, shared, computation {@link Scheduler} instance.
     */
    public static Scheduler computation() {
        // The stored scheduler goes through the hook on every call, so callers get whatever the
        // hook returns.
        return SchedulerHooks.onComputationScheduler(computationScheduler);
    }

    /**
     * {@link Scheduler} which wraps an {@link Executor}.
     * <p>
     *
     * @return {@link Scheduler} which wraps {@link Executor}.
     */
    public static Scheduler fromExecutor(Executor executor) {
        // Each call creates a new scheduler. Nothing is cached or shared between callers.
        return new ExecutorScheduler(executor,false);
    }

    /**
     * Returns a default, shared {@link Scheduler} instance for IO work.
     */
    public static Scheduler io() {
        return SchedulerHooks.onIoScheduler(ioScheduler);
    }

    /**
     * Returns a default, shared, single-thread-backed {@link Scheduler} instance.
     */
    public static Scheduler single() {
        return SchedulerHooks.onSingleScheduler(singleScheduler);
    }

}
