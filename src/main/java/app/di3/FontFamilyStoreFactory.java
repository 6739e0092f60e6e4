/*
 * Builds a FontFamilyStore for injection: get() reads the string-to-string map from its provider
 * and passes it to SdkModule.INSTANCE.provideFontFamilyStore through the static provide method.
 */
package app.di3;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import app.raltetia.font.FontFamilyStore;

import java.util.Map;

public final class FontFamilyStoreFactory implements Factory<FontFamilyStore> {
    private final javax.inject.Provider<Map<String, String>> mapProvider;

    public FontFamilyStoreFactory(javax.inject.Provider<Map<String, String>> provider) {
        this.mapProvider = provider;
    }

    public static FontFamilyStoreFactory create(javax.inject.Provider<Map<String, String>> provider) {
        return new FontFamilyStoreFactory(provider);
    }

    public static FontFamilyStore provideFontFamilyStore(Map<String, String> map) {
        // A null store from the module fails here with an exception instead of being injected.
        return Preconditions.checkNotNullFromProvides(SdkModule.INSTANCE.provideFontFamilyStore(map));
    }

    @Override
    public FontFamilyStore get() {
        return provideFontFamilyStore(this.mapProvider.get());
    }
}
