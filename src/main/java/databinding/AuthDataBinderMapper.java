/*
 * Maps a layout id to the binding class for that sign-in screen, handing it the component and the
 * inflated root view. Only single-root inflation is handled. The multi-view lookup, the tag lookup
 * and the BR name lookup return null or 0 in every case.
 */
package databinding;

import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.zaldedex.mydeal.R;
import com.zaldedex.mydeal.features.auth.verification.FragmentVerificationBinding;

/** Builds the sign-in screens' bindings from their layouts. */
public class AuthDataBinderMapper extends DataBinderMapper {

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        // The checks run in order and the first matching layout wins. A layout id not listed falls
        // through to null, so this mapper supplies no binding for it.
        if (layoutId == R.layout.activity_landing) return new LandingBinding(component, view);
        if (layoutId == R.layout.fragment_landing) return new FragmentLandingBinding(component, view);
        if (layoutId == R.layout.fragment_login) return new FragmentLoginBinding(component, view);
        if (layoutId == R.layout.fragment_login_with_social) return new FragmentLoginWithSocialBinding(component, view);
        if (layoutId == R.layout.fragment_create_account) return new FragmentCreateAccountBinding(component, view);
        if (layoutId == R.layout.fragment_forgot_password) return new FragmentForgotPasswordBinding(component, view);
        if (layoutId == R.layout.fragment_verification) return new FragmentVerificationBinding(component, view);
        return null;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        return null;
    }

    @Override
    public int getLayoutId(String tag) {
        // Returns 0 for every tag, so no tag resolves to a layout here.
        return 0;
    }

    @Override
    public String convertBrIdToString(int localId) {
        return null;
    }
}
