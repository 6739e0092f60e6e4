/*
 * Builds a vertical stack of sign-in options chosen by a numeric layout type, and forwards each
 * option's click to one container listener. setButtonLayout stores the listener and then calls the
 * add helpers in the order that the type sets. Each helper posts its work, so the child views are
 * created and appended on a later pass of the view's message queue, in the order they were posted.
 * Each child gets the container's AttributeSet and a generated id. Its own listener relays to the
 * container listener, which is read only when a click happens.
 */
package com.zaldedex.mydeal.features.auth_modern

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import com.zaldedex.mydeal.R

class SocialAuthButtonContainer(
    context: Context,
    attributeSet: AttributeSet?
) : LinearLayout(context, attributeSet) {
    /**
     * initLayout sets this from the constructor argument, and it is handed to every child view's
     * constructor. Its null initializer runs before the init block below, so the value assigned in
     * that block is the one kept.
     */
    private var attributeSet: AttributeSet? = null
    /**
     * Each of these holds the most recently created button of its kind, and every add call
     * overwrites it.
     */
    private var facebookButton: SocialAuthButton? = null
    private var googleButton: SocialAuthButton? = null
    private var darkButton: SocialAuthButtonDark? = null

    private var listener: SocialAuthButtonContainerListener? = null

    init {
        initLayout(attributeSet)
    }

    private fun addAppleButton() {
        // post defers the work until the view's message queue runs it. If the container is not yet
        // attached, Android runs it after attachment, so the children are built after
        // setButtonLayout returns.
        post {
            addAppleButtonView()
        }
    }

    private fun addFacebookButton() {
        post {
            addFacebookButtonView()
        }
    }

    private fun addGoogleButton() {
        post {
            addGoogleButtonView()
        }
    }

    private fun addEmailButton() {
        post {
            addEmailButtonView()
        }
    }

    private fun addDivider() {
        post {
            addDividerView()
        }
    }

    private fun initLayout(attributeSet: AttributeSet?) {
        this.attributeSet = attributeSet

        // The container fills its parent, and the VERTICAL orientation stacks the children from
        // top to bottom.
        layoutParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )

        orientation = VERTICAL
    }

    private fun addAppleButtonView() {
        darkButton = SocialAuthButtonDark(
            context,
            attributeSet
        ).apply {
            id = View.generateViewId()

            layoutParams = ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )

            setLabelAndIcon(
                context.getString(
                    R.string.continue_with_apple
                ),
                R.drawable.ic_apple
            )

            // The Apple option uses the dark variant and its own listener type, which relays to
            // onAppleClick.
            setListener(object : SocialAuthButtonDarkListener {
                override fun onClick() {
                    listener?.onAppleClick()
                }
            })
        }
        // addView appends after any children already added, so the order of the calls sets the
        // order on screen.
        addView(darkButton)
        invalidate()
    }

    private fun addFacebookButtonView() {
        facebookButton = SocialAuthButton(
            context,
            attributeSet
        ).apply {
            id = View.generateViewId()

            layoutParams = ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )

            setLabelAndIcon(
                context.getString(
                    R.string.continue_with_facebook
                ),
                R.drawable.ic_facebook_logo
            )

            setListener(object : SocialAuthButtonListener {
                override fun onClick() {
                    listener?.onFacebookClick()
                }
            })
        }

        addView(facebookButton)
        invalidate()
    }

    private fun addGoogleButtonView() {
        googleButton = SocialAuthButton(
            context,
            attributeSet
        ).apply {
            // generateViewId gives each child its own id, so several instances in one hierarchy
            // don't collide.
            id = View.generateViewId()

            layoutParams = ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )

            setLabelAndIcon(
                context.getString(
                    R.string.continue_with_google
                ),
                R.drawable.ic_google_logo
            )

            setListener(object : SocialAuthButtonListener {
                override fun onClick() {
                    listener?.onGoogleClick()
                }
            })
        }

        addView(googleButton)
        invalidate()
    }

    private fun addEmailButtonView() {
        val loginAuthButton = LoginAuthButton(
            context,
            attributeSet
        ).apply {
            id = View.generateViewId()
            layoutParams = ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )

            // Both email-form events, including the password string, are relayed unchanged to the
            // container listener.
            setListener(object : LoginAuthButtonListener {
                override fun onLoginClick(password: String) {
                    listener?.onLoginClick(password)
                }

                override fun onForgotPasswordClick() {
                    listener?.onForgotPasswordClick()
                }
            })
        }

        addView(loginAuthButton)
        invalidate()
    }

    private fun addDividerView() {
        // The divider separates groups of options and is created at full width with the same
        // AttributeSet.
        val dividerView = OrDividerView(
            context,
            attributeSet
        ).apply {
            id = View.generateViewId()
            layoutParams = ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
        }

        addView(dividerView)
        invalidate()
    }

    // The layout type decides which buttons are shown and in what order
    fun setButtonLayout(
        type: Int,
        listener: SocialAuthButtonContainerListener
    ) {
        // The listener is stored before any posts, so children created later relay to it, and a
        // later call replaces it for the existing children too.
        this.listener = listener

        // Each branch lists the children from top to bottom, so for type 2 the stack is Facebook,
        // divider, Apple, Google. Types 6 and 7 share one order, and types 8 to 13 start with the
        // email form. Calling this twice appends a second full set instead of replacing the first.
        when (type) {
            1 -> {
                addGoogleButton()
                addDivider()
                addAppleButton()
                addFacebookButton()
            }

            2 -> {
                addFacebookButton()
                addDivider()
                addAppleButton()
                addGoogleButton()
            }

            3 -> {
                addAppleButton()
                addDivider()
                addFacebookButton()
                addGoogleButton()
            }

            4 -> {
                addFacebookButton()
                addGoogleButton()
                addDivider()
                addAppleButton()
            }

            5 -> {
                addFacebookButton()
                addAppleButton()
                addDivider()
                addGoogleButton()
            }

            6, 7 -> {
                addGoogleButton()
                addAppleButton()
                addDivider()
                addFacebookButton()
            }

            8 -> {
                addEmailButton()
                addGoogleButton()
                addDivider()
                addAppleButton()
                addFacebookButton()
            }

            9 -> {
                addEmailButton()
                addFacebookButton()
                addDivider()
                addAppleButton()
                addGoogleButton()
            }

            10 -> {
                addEmailButton()
                addAppleButton()
                addDivider()
                addFacebookButton()
                addGoogleButton()
            }

            11 -> {
                addEmailButton()
                addFacebookButton()
                addGoogleButton()
                addDivider()
                addAppleButton()
            }

            12 -> {
                addEmailButton()
                addFacebookButton()
                addAppleButton()
                addDivider()
                addGoogleButton()
            }

            13 -> {
                addEmailButton()
                addGoogleButton()
                addAppleButton()
                addDivider()
                addFacebookButton()
            }

            else -> {
                // Any other type, including 0 and negative values, shows email, Apple, Facebook
                // and Google with no divider.
                addEmailButton()
                addAppleButton()
                addFacebookButton()
                addGoogleButton()
            }
        }
    }
}
