/*
 * Unpacks incoming transactions for the ISignInCallbacks descriptor passed to zab and hands one
 * kind of result to the listener. zaa switches on the transaction code and reads that code's
 * arguments from the input parcel through zac in a fixed order. Only code 8 passes what it read, a
 * zak, on to onResult. Handled codes write a no-exception reply and return true; any other code
 * returns false.
 */
package signin.callbacks;

import android.os.Parcel;

import com.google.android.gms.internal.base.zab;
import com.google.android.gms.internal.base.zac;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.signin.internal.zaa;
import com.google.android.gms.signin.internal.zag;
import com.google.android.gms.signin.internal.zak;

public abstract class SignInCallbacksStub extends zab implements SignInCallbackListener
{

    public SignInCallbacksStub()
    {
        super("com.google.android.gms.signin.internal.ISignInCallbacks");
    }

    @Override
    protected final boolean zaa(int mode, Parcel in, Parcel out, int flags)
    {
        switch (mode)
        {
            case 3:
            {
                // Arguments must be read in the order the caller wrote them; here the
                // ConnectionResult comes before the zaa.
                ConnectionResult connectionResult = (ConnectionResult) zac.zaa(in, ConnectionResult.CREATOR);
                zaa zaaResult = (zaa) zac.zaa(in, zaa.CREATOR);
                zac.zad(in);
            }
            break;

            case 4:
            {
                Status status = (Status) zac.zaa(in, Status.CREATOR);
                zac.zad(in);
            }
            break;

            case 6:
            {
                Status status = (Status) zac.zaa(in, Status.CREATOR);
                zac.zad(in);
            }
            break;

            case 7:
            {
                Status status = (Status) zac.zaa(in, Status.CREATOR);
                GoogleSignInAccount account = (GoogleSignInAccount) zac.zaa(in, GoogleSignInAccount.CREATOR);
                zac.zad(in);
            }
            break;

            case 8:
            {
                zak zakResult = (zak) zac.zaa(in, zak.CREATOR);
                zac.zad(in);

                // Subclasses such as SignInCallbacks receive the zak here.
                onResult(zakResult);
            }
            break;

            case 9:
            {
                zag zagResult = (zag) zac.zaa(in, zag.CREATOR);
                zac.zad(in);
            }
            break;

            default:
                // Unknown codes return before any reply is written.
                return false;
        }
        // Every handled case breaks to here, so each one gets the same no-exception reply.
        out.writeNoException();
        return true;
    }
}
