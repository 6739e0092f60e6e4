/*
 * Adapts an ActivityLauncher to the ActivityResultLauncher type. launch forwards to it, contract
 * reads the current value of a Compose State, and unregister always throws
 * UnsupportedOperationException.
 */
package activity.result

import androidx.compose.runtime.State
import androidx.core.app.ActivityOptionsCompat
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContract

internal class ContractLauncher<I, O>(
    private val launcher: ActivityLauncher<I>,
    private val currentContract: State<ActivityResultContract<I, O>>
) : ActivityResultLauncher<I>() {
    override fun launch(input: I, options: ActivityOptionsCompat?) {
        launcher.launch(input, options);
    }

    /**
     * Read on every access, so a new contract placed in the State is seen without rebuilding this
     * launcher.
     */
    override val contract: ActivityResultContract<I, *>
        get() = currentContract.value

    @Deprecated("Registration is automatically handled by rememberLauncherForActivityResult")
    override fun unregister() {
        throw UnsupportedOperationException("Registration is automatically handled by rememberLauncherForActivityResult");
    }
}
