/*
 * Returns SplashViewModel's fully qualified class name as a key, and checkNotNullFromProvides
 * throws if that name is null.
 */
package com.zaldedex.mydeal.features.splash;

import dagger.internal.Preconditions;


public final class SplashViewModelKeyFactory {
    public static String get() {
        return Preconditions.checkNotNullFromProvides(com.zaldedex.mydeal.features.splash.SplashViewModelNames.getViewModelClassName());
    }
}
