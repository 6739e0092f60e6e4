/*
 * Looks up the landing sign-in screen's views from the inflated root once, at construction, and
 * keeps them in final fields. Unlike the login and create-account bindings, it takes a close icon
 * instead of a back icon, and a single email input paired with a continue button.
 */
package databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;

import com.zaldedex.mydeal.R;

/** The views of layout fragment_landing that its screen reads. */
public class FragmentLandingBinding extends AuthScreenBinding {
    @NonNull
    public final androidx.appcompat.widget.AppCompatImageView imageCloseIcon;
    @NonNull
    public final androidx.appcompat.widget.AppCompatImageView appIcon;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView txtLoginDescription;
    @NonNull
    public final com.zaldedex.module.common.widget.CustomEditText inputEmail;
    @NonNull
    public final com.google.android.material.button.MaterialButton btnContinue;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView txtOrOption;
    @NonNull
    public final SocialMediaButtonBinding socialMediaButton;

    public FragmentLandingBinding(DataBindingComponent component, @NonNull View root) {
        super(component, root);
        imageCloseIcon = root.findViewById(R.id.imageCloseIcon);
        appIcon = root.findViewById(R.id.appIcon);
        txtLoginDescription = root.findViewById(R.id.txtLoginDescription);
        inputEmail = root.findViewById(R.id.inputEmail);
        btnContinue = root.findViewById(R.id.btnContinue);
        txtOrOption = root.findViewById(R.id.txtOrOption);
        // The social buttons live in an included layout, so they are wrapped in a nested binding
        // that searches under the include's root.
        socialMediaButton = new SocialMediaButtonBinding(root.findViewById(R.id.socialMediaButton));
    }
}
