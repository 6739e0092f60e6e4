/*
 * Looks up the forgot-password screen's five views from the inflated root once, at construction,
 * and holds them in final fields for the fragment to read. The base class runs no bindings, so
 * these lookups are all the work this binding does, and none of them is repeated later.
 */
package databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;

import com.zaldedex.mydeal.R;

/** The views of layout fragment_forgot_password that its screen reads. */
public class FragmentForgotPasswordBinding extends AuthScreenBinding {
    @NonNull
    public final androidx.appcompat.widget.AppCompatImageView imageBackIcon;
    @NonNull
    public final androidx.appcompat.widget.AppCompatImageView appIcon;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView txtLoginDescription;
    @NonNull
    public final com.zaldedex.module.common.widget.CustomEditText edtEmail;
    @NonNull
    public final com.google.android.material.button.MaterialButton btneSendResetEmail;

    public FragmentForgotPasswordBinding(DataBindingComponent component, @NonNull View root) {
        super(component, root);
        imageBackIcon = root.findViewById(R.id.imageBackIcon);
        appIcon = root.findViewById(R.id.appIcon);
        txtLoginDescription = root.findViewById(R.id.txtLoginDescription);
        edtEmail = root.findViewById(R.id.edtEmail);
        btneSendResetEmail = root.findViewById(R.id.btneSendResetEmail);
    }
}
