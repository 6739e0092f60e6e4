package com.zaldedex.mydeal.features.confirm_order

import android.view.View
import androidx.navigation.fragment.findNavController
import uiutil.ChangeSizeTransition

/**
 * Animates the given view, then calls popBackStack on the fragment's navigation controller.
 */
internal class AnimateAndPopBackStackAction(
  private val view: View,
  private val fragment: com.zaldedex.mydeal.features.confirm_order.ConfirmOrderFragment
) : kotlin.Function0<Unit> {
  override fun invoke() {
    ChangeSizeTransition.animate(view)
    fragment.findNavController().popBackStack()
  }
}
