/*
 * Binder-capable callback interface that delivers one zak result through onResult.
 */
package signin.callbacks;

import android.os.IInterface;

import com.google.android.gms.signin.internal.zak;

public interface SignInCallbackListener extends IInterface
{
    void onResult(zak zak);
}
