/*
 * Rebuilds a zag from a safe-parcelled Parcel. It reads the object header to find where the object
 * ends, then loops over field headers until that point. Field 1 is read as the scopes string list
 * and field 2 as the code string.
 */
package signin.callbacks;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.signin.internal.zag;

import java.util.ArrayList;

public final class SignInResponseCreator implements Parcelable.Creator
{
    @Override
    public final Object createFromParcel(Parcel in)
    {
        int s = SafeParcelReader.validateObjectHeader(in);
        ArrayList<String> scopes = null;
        String code = null;
        while (in.dataPosition() < s)
        {
            int r = SafeParcelReader.readHeader(in);
            switch (SafeParcelReader.getFieldId(r))
            {
                case 1:
                    scopes = SafeParcelReader.createStringList(in, r);
                    break;
                case 2:
                    code = SafeParcelReader.createString(in, r);
                    break;
                default:
                    // Unknown field ids are skipped rather than rejected, so extra fields do not
                    // stop decoding.
                    SafeParcelReader.skipUnknownField(in, r);
            }
        }
        SafeParcelReader.ensureAtEnd(in, s);
        // A field absent from the parcel leaves scopes or code null when passed to zag.
        return new zag(scopes, code);
    }

    @Override
    public final Object[] newArray(int size)
    {
        // Returns an array of the given size with every slot null.
        return new zag[size];
    }
}
