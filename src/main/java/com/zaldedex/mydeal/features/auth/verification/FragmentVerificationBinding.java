/*
 * Holds typed references to the verification layout's views. They are looked up by id once in the
 * constructor, after the superclass binding is set up with the same root.
 */
package com.zaldedex.mydeal.features.auth.verification;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;

import com.zaldedex.mydeal.R;
import databinding.AuthScreenBinding;

/** The views of layout fragment_verification that its screen reads. */
public class FragmentVerificationBinding extends AuthScreenBinding {
    @NonNull
    public final androidx.appcompat.widget.AppCompatImageView imageBackIcon;
    @NonNull
    public final androidx.appcompat.widget.AppCompatImageView appIcon;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView txtVerificationDescription;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView txtVerificationMessage;
    @NonNull
    public final com.google.android.material.button.MaterialButton btnLogin;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView txtResendEmail;

    /**
     * Lookups search root and its descendants, so the layout passed in must contain every id here
     * for these fields to be set.
     */
    public FragmentVerificationBinding(DataBindingComponent component, @NonNull View root) {
        super(component, root);
        // The fields are final, so each is assigned exactly once here and cannot be rebound later.
        imageBackIcon = root.findViewById(R.id.imageBackIcon);
        appIcon = root.findViewById(R.id.appIcon);
        txtVerificationDescription = root.findViewById(R.id.txtVerificationDescription);
        txtVerificationMessage = root.findViewById(R.id.txtVerificationMessage);
        btnLogin = root.findViewById(R.id.btnLogin);
        txtResendEmail = root.findViewById(R.id.txtResendEmail);
    }
}
