/*
 * Concrete SignInCallbacksStub subclass whose onResult takes the zak result and returns without
 * action.
 */
package signin.callbacks;

import com.google.android.gms.signin.internal.zak;

public class SignInCallbacks extends SignInCallbacksStub
{

    public void onResult(zak zak)
    {
    }

}
