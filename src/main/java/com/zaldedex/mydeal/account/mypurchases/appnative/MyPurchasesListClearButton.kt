/*
 * Draws an optional full-width button as a lazy list item and calls the supplied onClick when it
 * is pressed. The button's content is the shared secondButtonLabel from
 * MyPurchasesScreenSingletons.
 */
package com.zaldedex.mydeal.account.mypurchases.appnative

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp
import com.zaldedex.mydeal.account.AccountColorRes
import app.purchases.model.Receipt

/**
 * List item with a full-width button, shown only when there are receipts and [showClear] is set.
 */
internal class MyPurchasesListClearButton(
    private val receipts: List<Receipt>,
    private val showClear: Boolean,
    private val onClick: () -> Unit
) {

    @Composable
    fun drawClearButton(scope: LazyItemScope) {
        // Both conditions must hold. With no receipts, or with showClear false, nothing is
        // emitted, not even the spacer, so the item takes up no height.
        if (receipts.isNotEmpty() && showClear) {
            Spacer(modifier = Modifier.height(8.dp))
            // The button is 44dp tall, and its horizontal padding insets it 16dp from each edge,
            // matching the receipt cards. Pressing it calls onClick with no arguments.
            Button(
                onClick = { onClick() },
                modifier = Modifier
                    .fillMaxWidth()
                    .height(44.dp)
                    .padding(start = 16.dp, end = 16.dp),
                colors = ButtonDefaults.buttonColors(
                    containerColor = colorResource(AccountColorRes.buttonBackground),
                    contentColor = Color.White,
                    disabledContainerColor = colorResource(AccountColorRes.divider),
                    disabledContentColor = colorResource(AccountColorRes.buttonDisabledText)
                ),
                content = MyPurchasesScreenSingletons.secondButtonLabel
            )
        }
    }
}
