package com.zaldedex.mydeal.features.splash;

public final class SplashViewModelNames {
    /**
     * Returns the class name of com.zaldedex.mydeal.features.splash.SplashViewModel
     */
    public static String getViewModelClassName() {
        // Must equal SplashViewModel's fully qualified name. Renaming or moving the class requires
        // changing this string.
        return "com.zaldedex.mydeal.features.splash.SplashViewModel";
    }
}
