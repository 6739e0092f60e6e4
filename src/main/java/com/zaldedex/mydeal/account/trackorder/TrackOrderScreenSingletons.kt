/*
 * Holds fixed Compose lambdas for the track-order screen as vals of a Kotlin object. Each lambda
 * is created once, and every caller shares that same instance.
 */
package com.zaldedex.mydeal.account.trackorder

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Snackbar
import androidx.compose.material3.SnackbarData
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.zaldedex.mydeal.account.R

/**
 * The snackbar uses the snackbar_background color with white content, and the list item spacer is
 * 20 dp tall. The two button texts take RowScope as receiver, so they fit a Material3 Button's
 * content slot.
 */
public object TrackOrderScreenSingletons {

  /**
   * Snackbar
   */
  public val snackbarContent: @Composable (SnackbarData) -> Unit = { snackbarData ->
    Snackbar(
      snackbarData = snackbarData,
      containerColor = colorResource(R.color.snackbar_background),
      contentColor = Color.White,
    )
  }

  /**
   * LazyItemScope - Spacer
   */
  public val itemSpacer: @Composable LazyItemScope.() -> Unit = {
    Spacer(modifier = Modifier.height(20.dp))
  }

  /**
   * Button content - Text
   */
  public val firstButtonText: @Composable RowScope.() -> Unit = {
    Text(stringResource(R.string.track_order_first_button))
  }

  /**
   * Button content - Text
   */
  public val secondButtonText: @Composable RowScope.() -> Unit = {
    Text(stringResource(R.string.track_order_second_button))
  }
}
