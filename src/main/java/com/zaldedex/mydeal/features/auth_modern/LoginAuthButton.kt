/*
 * Inflates the email-login row into this LinearLayout and wires its two debounced taps to a
 * listener supplied by the caller. Tapping the login button sends the password field's current
 * text to onLoginClick, and tapping the forgot-password text calls onForgotPasswordClick. The
 * listener is attached after construction through setListener, so taps that come before it are
 * dropped.
 */
package com.zaldedex.mydeal.features.auth_modern

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.res.ResourcesCompat
import com.zaldedex.mydeal.R
import com.zaldedex.module.common.onDebouncedClick
import com.zaldedex.module.common.widget.CustomEditText
import com.google.android.material.button.MaterialButton

class LoginAuthButton(
    context: Context,
    attributeSet: AttributeSet?
) : LinearLayout(context, attributeSet) {
    private lateinit var passwordEditText: CustomEditText
    private lateinit var passwordField: CustomEditText
    private var listener: LoginAuthButtonListener? = null

    init {
        initView()
    }

    private fun initView() {
        LayoutInflater.from(context).inflate(R.layout.item_login_auth, this, true)

        passwordField = findViewById(R.id.etPassword)
        // Both properties hold the same CustomEditText, and the login click reads it through
        // passwordEditText.
        passwordEditText = passwordField

        val buttonLogin = findViewById<MaterialButton>(R.id.btnLogin)

        buttonLogin.apply {
            typeface = ResourcesCompat.getFont(
                context,
                R.font.sf_pro_medium
            )

            onDebouncedClick {
                // The text is read when the tap happens, not during setup, so the latest typed
                // password is the one sent.
                listener?.onLoginClick(
                    passwordEditText.text
                )
            }
        }

        // This is looked up as nullable, so if the inflated layout lacks this view, the
        // forgot-password tap is simply not wired.
        val txtViewForgotPassword = findViewById<AppCompatTextView?>(R.id.txtForgotPassword)

        txtViewForgotPassword?.apply {
            typeface = ResourcesCompat.getFont(
                context,
                R.font.sf_pro_semi_bold
            )

            onDebouncedClick {
                listener?.onForgotPasswordClick()
            }
        }
    }

    fun setListener(listener: LoginAuthButtonListener) {
        this.listener = listener
    }
}
