/*
 * Looks up the email-and-password sign-in screen's views from the inflated root once, at
 * construction, and keeps them in final fields for the fragment. Besides the email and password
 * fields and the login button, it holds the forgot-password link, the only binding here that has
 * one.
 */
package databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;

import com.zaldedex.mydeal.R;

/** The views of layout fragment_login that its screen reads. */
public class FragmentLoginBinding extends AuthScreenBinding {
    @NonNull
    public final androidx.appcompat.widget.AppCompatImageView imageBackIcon;
    @NonNull
    public final androidx.appcompat.widget.AppCompatImageView appIcon;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView txtLoginDescription;
    @NonNull
    public final com.zaldedex.module.common.widget.CustomEditText edtEmail;
    @NonNull
    public final com.zaldedex.module.common.widget.CustomEditText edtPassword;
    @NonNull
    public final com.google.android.material.button.MaterialButton btnLogin;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView txtForgotPassword;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView txtOrOption;
    @NonNull
    public final SocialMediaButtonBinding socialMediaButton;

    public FragmentLoginBinding(DataBindingComponent component, @NonNull View root) {
        super(component, root);
        imageBackIcon = root.findViewById(R.id.imageBackIcon);
        appIcon = root.findViewById(R.id.appIcon);
        txtLoginDescription = root.findViewById(R.id.txtLoginDescription);
        edtEmail = root.findViewById(R.id.edtEmail);
        edtPassword = root.findViewById(R.id.edtPassword);
        btnLogin = root.findViewById(R.id.btnLogin);
        txtForgotPassword = root.findViewById(R.id.txtForgotPassword);
        txtOrOption = root.findViewById(R.id.txtOrOption);
        // A nested SocialMediaButtonBinding is built on the include's root, so its three buttons
        // are looked up inside that include rather than across the whole screen.
        socialMediaButton = new SocialMediaButtonBinding(root.findViewById(R.id.socialMediaButton));
    }
}
