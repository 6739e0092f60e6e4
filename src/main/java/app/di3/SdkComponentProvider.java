/*
 * Builds the dependency graph behind CommonComponent: createFactory returns a factory whose create
 * call checks the Context and font map for null and constructs the component. The constructor
 * wires each binding once in initialize, wrapping each factory-built binding in DoubleCheck so it
 * is built on first request and reused by that component. Dependencies flow through the providers:
 * the main dispatcher feeds the diagnostic scope, lifecycle and context feed the observer, and the
 * font map feeds the font-family store.
 */
package app.di3;

import android.content.Context;

import androidx.lifecycle.Lifecycle;

import com.raltetia.core.config.RoktSdkConfig;
import com.raltetia.core.config.RoktSdkConfig_Factory;
import dagger.internal.Preconditions;

import app.raltetia.font.FontFamilyStore;
import com.raltetia.core.lifecycle.LifeCycleObserver;

import java.util.Map;

import kotlinx.coroutines.CoroutineDispatcher;

public final class SdkComponentProvider {
    public static CommonComponent.Factory createFactory() {
        return new ComponentFactoryImpl();
    }

    private static final class ComponentFactoryImpl implements CommonComponent.Factory {

        @Override
        public CommonComponent create(Context context, Map<String, String> fontMap) {
            // Null inputs fail here, before any provider is wired, so a component never holds a
            // null context or font map.
            Preconditions.checkNotNull(context);
            Preconditions.checkNotNull(fontMap);
            return new ComponentImpl(context, fontMap);
        }
    }

    private static final class ComponentImpl implements CommonComponent {

        private final ComponentImpl self = this;

        private final Context context;

        private final Map<String, String> fontMap;

        private javax.inject.Provider<Map<String, String>> fontMapProvider;

        private javax.inject.Provider<CoroutineDispatcher> ioDispatcherProvider;

        private javax.inject.Provider<CoroutineDispatcher> mainDispatcherProvider;

        private javax.inject.Provider<kotlinx.coroutines.CoroutineScope> diagnosticScopeProvider;

        private javax.inject.Provider<Lifecycle> lifecycleProvider;

        private javax.inject.Provider<FontFamilyStore> fontFamilyStoreProvider;

        private javax.inject.Provider<LifeCycleObserver> lifeCycleObserverProvider;

        private javax.inject.Provider<Context> contextProvider;

        private javax.inject.Provider<RoktSdkConfig> sdkConfigProvider;

        private ComponentImpl(Context context, Map<String, String> fontMap) {
            this.context = context;
            this.fontMap = fontMap;
            initialize(context, fontMap);
        }

        /**
         * A provider must be assigned before it is passed to a dependent factory, for example
         * mainDispatcherProvider before the diagnostic scope; reversing the order would hand a
         * null provider to that factory.
         */
        private void initialize(Context context, Map<String, String> fontMap) {
            this.ioDispatcherProvider = dagger.internal.DoubleCheck.provider(IoDispatcherFactory.create());
            this.mainDispatcherProvider = dagger.internal.DoubleCheck.provider(MainDispatcherFactory.create());
            // The scope is built on the main dispatcher, and since both are memoised it shares the
            // instance that getCoroutineMainDispatcher() returns.
            this.diagnosticScopeProvider = dagger.internal.DoubleCheck.provider(DiagnosticScopeFactory.create(mainDispatcherProvider));
            this.lifecycleProvider = dagger.internal.DoubleCheck.provider(LifecycleFactory.create());
            // InstanceFactory returns the given object itself, so no DoubleCheck is needed.
            this.contextProvider = dagger.internal.InstanceFactory.create(context);
            this.lifeCycleObserverProvider = dagger.internal.DoubleCheck.provider(LifeCycleObserverFactory.create(lifecycleProvider, contextProvider));
            this.fontMapProvider = dagger.internal.InstanceFactory.create(fontMap);
            this.fontFamilyStoreProvider = dagger.internal.DoubleCheck.provider(FontFamilyStoreFactory.create(fontMapProvider));
            this.sdkConfigProvider = dagger.internal.DoubleCheck.provider(RoktSdkConfig_Factory.create());
        }

        @Override
        public Context getContext() {
            // Context and font map are read from the fields directly; their providers return the
            // same objects.
            return context;
        }

        @Override
        public CoroutineDispatcher getCoroutineIODispatcher() {
            // Each getter goes through its memoised provider: the first call on a component builds
            // the value and later calls return it.
            return ioDispatcherProvider.get();
        }

        @Override
        public CoroutineDispatcher getCoroutineMainDispatcher() {
            return mainDispatcherProvider.get();
        }

        @Override
        public kotlinx.coroutines.CoroutineScope getDiagnosticScope() {
            return diagnosticScopeProvider.get();
        }

        @Override
        public FontFamilyStore getFontFamilyStore() {
            return fontFamilyStoreProvider.get();
        }

        @Override
        public Map<String, String> getFontMap() {
            return fontMap;
        }

        @Override
        public Lifecycle getLifecycle() {
            return lifecycleProvider.get();
        }

        @Override
        public LifeCycleObserver getRoktLifeCycleObserver() {
            return lifeCycleObserverProvider.get();
        }

        @Override // di.SdkComponent
        public RoktSdkConfig getRoktSdkConfig() {
            return sdkConfigProvider.get();
        }
    }
}
