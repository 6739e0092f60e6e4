package com.zaldedex.mydeal.features.splash;

public final class SplashViewModelKeyFactory implements pg.c_2<String> {
    public static String get() {
        // The key is derived from the class name string, so it follows that name.
        return pg.e_2.e(com.zaldedex.mydeal.features.splash.SplashViewModelNames.getViewModelClassName());
    }
}
