/*
 * Holds two fixed composable lazy-list item bodies: one draws LoadingHome and one draws a 16 dp
 * Spacer. As properties of an object they are created once, and the same lambda instances are
 * reused on every use.
 */
package com.zaldedex.mydeal.features.sale

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.zaldedex.mydeal.features.home.ui.LoadingHome

@Suppress("FunctionName", "PrivatePropertyName")
internal object ComposableSingletonsSaleScreenKt {
  val `lambda-1`: @Composable LazyItemScope.() -> Unit = @Composable {
      LoadingHome()
   }

  val `lambda-2`: @Composable LazyItemScope.() -> Unit = @Composable {
      Spacer(modifier = Modifier.height(16.dp))
   }
}
