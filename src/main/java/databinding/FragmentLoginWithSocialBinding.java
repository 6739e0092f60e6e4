/*
 * Looks up, once and from the inflated root, the views of the screen that pairs an email input
 * with a container of social sign-in buttons. Unlike the other sign-in bindings, it holds the
 * SocialAuthButtonContainer view directly instead of wrapping an included layout in a
 * SocialMediaButtonBinding.
 */
package databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;

import com.zaldedex.mydeal.R;

/** The views of layout fragment_login_with_social that its screen reads. */
public class FragmentLoginWithSocialBinding extends AuthScreenBinding {
    @NonNull
    public final androidx.appcompat.widget.AppCompatImageView imageBackIcon;
    @NonNull
    public final androidx.appcompat.widget.AppCompatImageView appIcon;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView txtLoginDescription;
    @NonNull
    public final com.zaldedex.module.common.widget.CustomEditText emailInput;
    @NonNull
    public final com.zaldedex.mydeal.features.auth_modern.SocialAuthButtonContainer loginButtons;

    public FragmentLoginWithSocialBinding(DataBindingComponent component, @NonNull View root) {
        super(component, root);
        imageBackIcon = root.findViewById(R.id.imageBackIcon);
        appIcon = root.findViewById(R.id.appIcon);
        txtLoginDescription = root.findViewById(R.id.txtLoginDescription);
        emailInput = root.findViewById(R.id.emailInput);
        // loginButtons is found by its id under root, and the assignment types it as the
        // container.
        loginButtons = root.findViewById(R.id.loginButtons);
    }
}
