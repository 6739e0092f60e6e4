/*
 * Shows a red rounded card with a timer icon and a countdown line for a sale, refreshing the text
 * once a second while the item reports it is ending soon. When that check turns false, the loop
 * calls onClick once and stops, so onClick acts as the sale-ended callback.
 */
package com.zaldedex.mydeal.ui.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.zaldedex.mydeal.R
import kotlinx.coroutines.delay
import app.product.vo.TimerItemVO
import app.theme.ColorPalette
import app.theme.TypographyProvider

@Composable
fun SaleTimerComponent(
    modifier: Modifier = Modifier,
    timerItemVO: TimerItemVO,
    onClick: () -> Unit = {},
) {
    // Kept across recompositions and read from timerItemVO only on first composition; after that,
    // only the effect below changes it.
    var timeText by remember { mutableStateOf(timerItemVO.formatTimeRemaining()) }
    Card(
        modifier = modifier,
        shape = RoundedCornerShape(12.dp),
        colors = CardDefaults.cardColors(
            containerColor = ColorPalette.red,
        ),
    ) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 8.dp, vertical = 4.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Icon(
                painter = painterResource(id = R.drawable.ic_timer),
                contentDescription = stringResource(R.string.content_desc_time_customizable_icon),
                tint = Color.White,
            )
            Spacer(modifier = Modifier.width(4.dp))
            // The resource picked by getRemainingDaysRes gets timeText as its single format
            // argument.
            Text(
                text = stringResource(id = timerItemVO.getRemainingDaysRes(), timeText),
                color = Color.White,
                style = TypographyProvider.getTypography().footNoteSemiBold,
            )
        }
    }
    // Keyed on timeText, so each new string cancels this coroutine and starts a fresh one. If
    // formatTimeRemaining returns the same string as before, the write is not a state change, and
    // the same loop keeps ticking.
    LaunchedEffect(timeText) {
        while (true) {
            delay(1000)
            if (timerItemVO.isEndingSoon) {
                timeText = timerItemVO.formatTimeRemaining()
            } else {
                onClick()
                break // stop timer loop when sale ends
            }
        }
    }
}
