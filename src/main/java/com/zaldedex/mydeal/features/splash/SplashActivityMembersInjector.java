/*
 * Writes a supplied EnvironmentSettings into SplashActivity's basePreferencesHelper field, the
 * only member this class sets.
 */
package com.zaldedex.mydeal.features.splash;

import app.ui.extensions.EnvironmentSettings;

public final class SplashActivityMembersInjector {
    /**
     * Injects {@code splashActivity}'s fields.
     */
    public static void injectHelper(SplashActivity splashActivity, EnvironmentSettings basePreferencesHelper) {
        splashActivity.basePreferencesHelper = basePreferencesHelper;
    }
}
