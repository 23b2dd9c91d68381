/*
 * The orders tab's row pieces, which OrderTab calls but no file declared. TransactionItemOnSwipe
 * wraps a row so that swiping it from end to start runs onSwipe (the tab passes the delete
 * action); the row then springs back, and the list drops the order once the request succeeds.
 * OrderItem draws one order (number, status label, sum and comment) and runs onClick on a tap
 * (the tab passes the cancel action).
 */
package ru.pelvovia.kmp.client.ui.screens.main.home.marketplace

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.SwipeToDismissBox
import androidx.compose.material3.SwipeToDismissBoxValue
import androidx.compose.material3.Text
import androidx.compose.material3.rememberSwipeToDismissBoxState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import common.support.extensions.formattedSumWithRubleOrEmpty
import common.ui.components.custom.h3
import common.ui.components.custom.paragraph
import common.ui.components.custom.subtitle2Muted
import common.ui.theme.pelvoviaTypography

import kotlinx.coroutines.launch

import ru.pelvovia.kmp.client.utilities.theme.AppColors

import services.marketplace.MarketplaceOrderPayload

@Composable
fun TransactionItemOnSwipe(onSwipe: () -> Unit, content: @Composable () -> Unit) {
    val state = rememberSwipeToDismissBoxState()
    val scope = rememberCoroutineScope()
    SwipeToDismissBox(
        state = state,
        backgroundContent = {
            Box(Modifier.fillMaxSize().background(AppColors.scheme.dangerContainer))
        },
        enableDismissFromStartToEnd = false,
        onDismiss = { value ->
            if (value == SwipeToDismissBoxValue.EndToStart) onSwipe()
            scope.launch { state.reset() }
        },
    ) {
        content()
    }
}

@Composable
fun OrderItem(order: MarketplaceOrderPayload, onClick: () -> Unit) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .background(AppColors.scheme.surface)
            .clickable(onClick = onClick)
            .padding(horizontal = 16.dp, vertical = 12.dp)
    ) {
        Row(modifier = Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.SpaceBetween) {
            Text(text = "Заказ №${order.id}", style = pelvoviaTypography.h3)
            Text(text = formattedSumWithRubleOrEmpty(order.sum), style = pelvoviaTypography.h3)
        }
        Text(text = order.status.translate, style = pelvoviaTypography.subtitle2Muted)
        order.comment?.let { Text(text = it, style = pelvoviaTypography.paragraph) }
    }
}
