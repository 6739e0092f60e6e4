/*
 * Switches the app's launcher icon by choosing which of four activity-alias components is enabled
 * through PackageManager. applyTheme first asks isXmasThemeEnabled whether the alias wanted for
 * the theme is already on, and returns if so. Otherwise it enables that alias and disables the
 * other three. The Xmas alias is chosen only when the theme is Outcome.Loading, and any other
 * value selects the default alias, so the Black Friday and Click Frenzy aliases are only ever
 * disabled here.
 */
package com.zaldedex.mydeal.utils

import android.content.ComponentName
import android.content.Context
import android.content.pm.PackageManager
import timber.log.Timber
import app.outcome.Outcome

object AppIconSwitcher {

    private const val XMAS_LAUNCHER_ALIAS_FQN = "com.zaldedex.mydeal.alias.LauncherXmasAlias"
    private const val DEFAULT_LAUNCHER_ALIAS_FQN = "com.zaldedex.mydeal.alias.LauncherDefaultAlias"
    private const val BLACK_FRIDAY_LAUNCHER_ALIAS_FQN =
        "com.zaldedex.mydeal.alias.LauncherBlackFridayAlias"
    private const val CLICK_FRENZY_LAUNCHER_ALIAS_FQN =
        "com.zaldedex.mydeal.alias.LauncherClickFrenzyAlias"

    private fun disableAlias(context: Context, aliasName: String) {
        context.packageManager.setComponentEnabledSetting(
            ComponentName(context, aliasName),
            PackageManager.COMPONENT_ENABLED_STATE_DISABLED,
            PackageManager.DONT_KILL_APP
        )
    }

    private fun enableAlias(context: Context, aliasName: String) {
        context.packageManager.setComponentEnabledSetting(
            ComponentName(context, aliasName),
            PackageManager.COMPONENT_ENABLED_STATE_ENABLED,
            PackageManager.DONT_KILL_APP
        )
    }

    /**
     * Returns true only when the alias matching the theme reports exactly ENABLED. An alias that
     * was never toggled reports the default state, so in that case the switch is applied again.
     */
    private fun isXmasThemeEnabled(context: Context, theme: Outcome): Boolean {
        val componentState =
            if (theme == Outcome.Loading) {
                context.packageManager.getComponentEnabledSetting(
                    ComponentName(context, XMAS_LAUNCHER_ALIAS_FQN)
                )
            } else {
                context.packageManager.getComponentEnabledSetting(
                    ComponentName(context, DEFAULT_LAUNCHER_ALIAS_FQN)
                )
            }

        return componentState == PackageManager.COMPONENT_ENABLED_STATE_ENABLED
    }

    fun applyTheme(context: Context, theme: Outcome) {
        try {
            if (isXmasThemeEnabled(context, theme)) {
                // do nothing here because the theme that we want to apply
                // is already applied
                return
            }
            if (theme == Outcome.Loading) {
                // The target alias is enabled before the others are disabled, so no step turns the
                // target off.
                enableAlias(context, XMAS_LAUNCHER_ALIAS_FQN)
                disableAlias(context, DEFAULT_LAUNCHER_ALIAS_FQN)
                disableAlias(context, BLACK_FRIDAY_LAUNCHER_ALIAS_FQN)
                disableAlias(context, CLICK_FRENZY_LAUNCHER_ALIAS_FQN)
            } else {
                enableAlias(context, DEFAULT_LAUNCHER_ALIAS_FQN)
                disableAlias(context, XMAS_LAUNCHER_ALIAS_FQN)
                disableAlias(context, BLACK_FRIDAY_LAUNCHER_ALIAS_FQN)
                disableAlias(context, CLICK_FRENZY_LAUNCHER_ALIAS_FQN)
            }
        } catch (e: Exception) {
            // Failures are only logged, and a missing message is logged as the text null.
            Timber.d(e.message.toString())
        }
    }
}
