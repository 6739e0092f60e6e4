/*
 * Rebuilds typed navigation arguments from a Bundle. fromBundle requires the "soltaVel" key to
 * exist and throws when it is absent, so nothing falls back to a default.
 */
package app.alnoza

import android.os.Bundle
import androidx.navigation.NavArgs

public data class SoltaVelFragmentArgs(
    public val soltaVel: String?
) : NavArgs {
    public companion object {
        @JvmStatic
        public fun fromBundle(bundle: Bundle): SoltaVelFragmentArgs {
            bundle.classLoader = SoltaVelFragmentArgs::class.java.classLoader
            val __soltaVel : String?
            if (bundle.containsKey("soltaVel")) {
                __soltaVel = bundle.getString("soltaVel")
            } else {
                throw IllegalArgumentException("Required argument \"soltaVel\" is missing and does not have an android:defaultValue")
            }
            return SoltaVelFragmentArgs(__soltaVel)
        }
    }
}
