/*
 * Looks up the create-account screen's views once, when the binding is built from the inflated
 * root, and keeps them in final fields for the fragment to read. The social buttons come from an
 * included layout. They are reached through a nested SocialMediaButtonBinding built on the
 * include's root, not through direct fields.
 */
package databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;

import com.zaldedex.mydeal.R;

/** The views of layout fragment_create_account that its screen reads. */
public class FragmentCreateAccountBinding extends AuthScreenBinding {
    @NonNull
    public final androidx.appcompat.widget.AppCompatImageView imageBackIcon;
    @NonNull
    public final androidx.appcompat.widget.AppCompatImageView appIcon;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView txtLoginDescription;
    @NonNull
    public final com.zaldedex.module.common.widget.CustomEditText emailField;
    @NonNull
    public final com.zaldedex.module.common.widget.CustomEditText confirmEmailField;
    @NonNull
    public final com.zaldedex.module.common.widget.CustomEditText passwordField;
    @NonNull
    public final com.google.android.material.button.MaterialButton btnCreateAccount;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView txtOrOption;
    @NonNull
    public final SocialMediaButtonBinding socialMediaButton;

    public FragmentCreateAccountBinding(DataBindingComponent component, @NonNull View root) {
        super(component, root);
        imageBackIcon = root.findViewById(R.id.imageBackIcon);
        appIcon = root.findViewById(R.id.appIcon);
        txtLoginDescription = root.findViewById(R.id.txtLoginDescription);
        emailField = root.findViewById(R.id.emailField);
        confirmEmailField = root.findViewById(R.id.confirmEmailField);
        passwordField = root.findViewById(R.id.passwordField);
        btnCreateAccount = root.findViewById(R.id.btnCreateAccount);
        txtOrOption = root.findViewById(R.id.txtOrOption);
        // The include's root is passed on and the nested binding searches only beneath it. Its
        // three buttons are therefore found only if they sit inside that include.
        socialMediaButton = new SocialMediaButtonBinding(root.findViewById(R.id.socialMediaButton));
    }
}
