package app.di3;

import android.content.Context;

import androidx.lifecycle.Lifecycle;

import config.SdkConfig;
import config.SdkConfigFactory;

import core.FontFamilyStore;
import core.LifeCycleObserver;

import java.util.Map;

import kotlinx.coroutines.CoroutineDispatcher;

import si.B_2;

/**
 * Each createFactory() returns a new factory. Each create() builds a separate component with its
 * own providers.
 */
public final class SdkComponentProvider {
    public static SdkComponent.Factory createFactory() {
        return new ComponentFactoryImpl();
    }

    private static final class ComponentFactoryImpl implements SdkComponent.Factory {

        @Override
        public SdkComponent create(Context context, Map<String, String> fontMap) {
            pg.e_2.b(context);
            pg.e_2.b(fontMap);
            return new ComponentImpl(context, fontMap);
        }
    }

    private static final class ComponentImpl implements SdkComponent {

        private final ComponentImpl self = this;

        private final Context context;

        private final Map<String, String> fontMap;

        private Qg.a_2<Map<String, String>> fontMapProvider;

        private Qg.a_2<CoroutineDispatcher> ioDispatcherProvider;

        private Qg.a_2<CoroutineDispatcher> mainDispatcherProvider;

        private Qg.a_2<B_2> diagnosticScopeProvider;

        private Qg.a_2<Lifecycle> lifecycleProvider;

        private Qg.a_2<FontFamilyStore> fontFamilyStoreProvider;

        private Qg.a_2<LifeCycleObserver> lifeCycleObserverProvider;

        private Qg.a_2<Context> contextProvider;

        private Qg.a_2<SdkConfig> sdkConfigProvider;

        private ComponentImpl(Context context, Map<String, String> fontMap) {
            this.context = context;
            this.fontMap = fontMap;
            // Runs inside the constructor, so every provider field is set before any getter can be
            // reached.
            initialize(context, fontMap);
        }

        /**
         * Order matters: each provider is set before a factory that takes it.
         * mainDispatcherProvider precedes the diagnostic scope, contextProvider precedes the
         * observer, and fontMapProvider precedes the font store.
         */
        private void initialize(Context context, Map<String, String> fontMap) {
            this.ioDispatcherProvider = pg.b_2.b(IoDispatcherFactory.create());
            this.mainDispatcherProvider = pg.b_2.b(MainDispatcherFactory.create());
            this.diagnosticScopeProvider = pg.b_2.b(DiagnosticScopeFactory.create(mainDispatcherProvider));
            this.lifecycleProvider = pg.b_2.b(LifecycleFactory.create());
            this.contextProvider = pg.d_2.a(context);
            this.lifeCycleObserverProvider = pg.b_2.b(LifeCycleObserverFactory.create(lifecycleProvider, contextProvider));
            this.fontMapProvider = pg.d_2.a(fontMap);
            this.fontFamilyStoreProvider = pg.b_2.b(FontFamilyStoreFactory.create(fontMapProvider));
            this.sdkConfigProvider = pg.b_2.b(SdkConfigFactory.create());
        }

        @Override
        public Context getContext() {
            return context;
        }

        @Override
        public CoroutineDispatcher getCoroutineIODispatcher() {
            // IO and main dispatchers come from separate providers. Only the main one feeds
            // getDiagnosticScope.
            return ioDispatcherProvider.get();
        }

        @Override
        public CoroutineDispatcher getCoroutineMainDispatcher() {
            return mainDispatcherProvider.get();
        }

        @Override
        public B_2 getDiagnosticScope() {
            return diagnosticScopeProvider.get();
        }

        @Override
        public FontFamilyStore getFontFamilyStore() {
            return fontFamilyStoreProvider.get();
        }

        @Override
        public Map<String, String> getFontMap() {
            // Returns the map given at creation directly, not through fontMapProvider.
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
        public SdkConfig getRoktSdkConfig() {
            return sdkConfigProvider.get();
        }
    }
}
