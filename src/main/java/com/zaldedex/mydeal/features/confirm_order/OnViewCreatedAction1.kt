package com.zaldedex.mydeal.features.confirm_order

import android.view.View
import androidx.navigation.fragment.findNavController
import uiutil.ChangeSizeTransition

/**
 * Animates the given view, then calls f0 on the fragment's navigation controller.
 */
internal class OnViewCreatedAction1(
  private val view: View,
  private val fragment: com.zaldedex.mydeal.features.confirm_order.ConfirmOrderFragment
) : kotlin.Function0<Unit> {
  override fun invoke() {
    ChangeSizeTransition.animate(view)
    fragment.findNavController().popBackStack()
  }
}
