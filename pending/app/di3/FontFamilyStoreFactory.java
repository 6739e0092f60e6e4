package app.di3;

import core.FontFamilyStore;

import java.util.Map;

/**
 * Each get() reads the map from its provider and builds a store through SdkModule. The component
 * supplies the map given to its factory.
 */
public final class FontFamilyStoreFactory implements pg.c_2<FontFamilyStore> {
    private final Qg.a_2<Map<String, String>> mapProvider;

    public FontFamilyStoreFactory(Qg.a_2<Map<String, String>> provider) {
        this.mapProvider = provider;
    }

    public static FontFamilyStoreFactory create(Qg.a_2<Map<String, String>> provider) {
        return new FontFamilyStoreFactory(provider);
    }

    public static FontFamilyStore provideFontFamilyStore(Map<String, String> map) {
        return pg.e_2.e(SdkModule.INSTANCE.provideFontFamilyStore(map));
    }

    @Override // pg.c_2
    public FontFamilyStore get() {
        return provideFontFamilyStore(this.mapProvider.get());
    }
}
