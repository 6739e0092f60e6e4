package activity.result

import V.p0_2
import androidx.core.app.ActivityOptionsCompat
import e.b_2
import f.a_2

internal class ContractLauncher<I, O>(
    private val launcher: ActivityLauncher<I>,
    private val currentContract: p0_2<a_2<I, O>>
) : b_2<I>() {
    override fun b(input: I, options: ActivityOptionsCompat?) {
        // Throws IllegalStateException when the wrapped ActivityLauncher has no launcher set.
        launcher.launch(input, options);
    }

    @Rg.c_2
    override fun c() {
        // Always throws.
        throw UnsupportedOperationException("Registration is automatically handled by rememberLauncherForActivityResult");
    }
}
