/*
 * The saved payment card row, moved here unchanged from TopAppBar.kt. It needs the card-brand
 * icons (Visa, Mastercard, Mir, Unionpay, Card) of common.ui.theme.icons, which have no source yet.
 */
package ru.pelvovia.kmp.client.ui.views.common

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Favorite
import androidx.compose.material.icons.filled.Lock
import androidx.compose.material.icons.filled.Star
import androidx.compose.material3.RadioButton
import androidx.compose.material3.RadioButtonDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.unit.dp
import androidx.compose.ui.zIndex
import common.support.extensions.PaymentSystem
import common.ui.components.bars.BottomBarMenu as CommonBottomBarMenu
import common.ui.components.bars.BottomBarMenuItem as CommonBottomBarMenuItem
import common.ui.components.bars.TopAppBar as CommonTopAppBar
import common.ui.components.bars.TopBarMenuItem
import common.ui.components.bars.TopBarMenuWithoutIcons as CommonTopBarMenuWithoutIcons
import common.ui.components.other.AsyncCircleImageNoBorder
import common.ui.navigation.firstNonTabNavigator
import common.ui.theme.pelvoviaShape
import common.ui.theme.pelvoviaTypography
import common.ui.theme.icons.Card
import common.ui.components.other.CloseIcon
import common.ui.theme.icons.Mastercard
import common.ui.theme.icons.Mir
import common.ui.theme.icons.Unionpay
import common.ui.theme.icons.Visa
import common.ui.utilities.extensions.defaultPadding
import common.ui.utilities.extensions.littleTopPadding
import common.ui.utilities.extensions.littleVerticalPadding
import common.ui.utilities.extensions.mediumStartPadding
import common.ui.utilities.extensions.mediumTopPadding
import common.ui.utilities.extensions.noRippleClickable
import common.ui.utilities.extensions.smallEndPadding
import common.ui.utilities.extensions.smallHorizontalPadding
import common.ui.utilities.extensions.smallStartPadding
import io.github.melmerex.vortex.navigator.LocalNavigator
import io.github.melmerex.vortex.util.currentOrThrow
import ru.pelvovia.kmp.client.di.di
import ru.pelvovia.kmp.client.stores.marketplaceFavoriteStore
import ru.pelvovia.kmp.client.ui.screens.main.home.marketplace.FavoriteProductTabModel
import ru.pelvovia.kmp.client.ui.screens.main.tickets.TicketTab
import ru.pelvovia.kmp.client.utilities.help.ITabInfo
import ru.pelvovia.kmp.client.utilities.theme.AppColors
import services.crm.payments.tinkoff.CrmTinkoffCardPayload
import services.marketplace.MarketplaceFavoritePayload
import services.marketplace.MarketplacePerformerPayload
import services.marketplace.MarketplaceReviewable

@Composable
fun PaymentCardItem(
    card: CrmTinkoffCardPayload,
    isSelected: Boolean,
    onSelect: () -> Unit,
    onDelete: () -> Unit
) {
    // Auto-payment requires a card type other than 1 and a non-empty rebillId. This flag gates the
    // click, the radio button and the lock icon.
    val canAutoPay = card.cardType != 1L && !card.rebillId.isNullOrEmpty()
    // Mask asterisks become bullets and the result is grouped by four. For example,
    // "430000******0004" becomes "4300 00•• •••• 0004".
    val cardNumber = card.pan.replace('*', '\u2022').chunked(4).joinToString(" ")
    val containerColor = AppColors.scheme.brandContainer
    val textColor = AppColors.scheme.text
    val mutedColor = AppColors.scheme.textMuted
    // "MMYY" is shown as "MM/YY"
    val expiry = remember(card.expDate) {
        val date = card.expDate ?: ""
        // "1226" becomes "12/26". A null value or any length other than 4 falls back to the
        // all-bullet placeholder.
        if (date.length == 4) date.take(2) + "/" + date.takeLast(2) else "\u2022\u2022/\u2022\u2022"
    }

    Box(contentAlignment = Alignment.TopEnd) {
        Column(
            modifier = Modifier
                .clip(pelvoviaShape.card)
                .clickable(enabled = canAutoPay, onClick = { onSelect() })
                .fillMaxWidth()
                .background(containerColor)
                .defaultPadding()
        ) {
            Row(
                modifier = Modifier.fillMaxWidth().padding(vertical = 12.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // Detect the payment system by the card number prefix
                val digits = Regex("[\\s-]").replace(card.pan, "")
                var paymentSystem = PaymentSystem.UNKNOWN
                if (digits.length >= 2) {
                    // A non-numeric prefix, such as a masked '*' in the first four characters,
                    // falls back to 0, which matches none of the ranges. With only two or three
                    // digits, take(4) yields a shorter number, for example "22".
                    val firstTwo = digits.take(2).toIntOrNull() ?: 0
                    val firstFour = digits.take(4).toIntOrNull() ?: 0
                    // Order matters: 2200..2209 is checked before the MASTERCARD range 2221..2720.
                    // For example, "2201…" gives MIR, "5412…" gives MASTERCARD and "6250…" gives
                    // UNIONPAY.
                    if (firstFour in 2200..2209) {
                        paymentSystem = PaymentSystem.MIR
                    } else if (digits.startsWith("4")) {
                        paymentSystem = PaymentSystem.VISA
                    } else if (firstTwo in 51..55 || firstFour in 2221..2720) {
                        paymentSystem = PaymentSystem.MASTERCARD
                    } else if (digits.startsWith("62") || digits.startsWith("81")) {
                        paymentSystem = PaymentSystem.UNIONPAY
                    }
                }
                val systemIcon = when (paymentSystem) {
                    PaymentSystem.MIR -> Mir
                    PaymentSystem.VISA -> Visa
                    PaymentSystem.MASTERCARD -> Mastercard
                    PaymentSystem.UNIONPAY -> Unionpay
                    // Cards with fewer than two digits or no matching prefix keep UNKNOWN and get
                    // the generic card icon.
                    PaymentSystem.UNKNOWN -> Card
                }
                Image(
                    imageVector = systemIcon,
                    contentDescription = null,
                    modifier = Modifier.size(78.dp, 50.dp)
                )
                Spacer(Modifier.width(12.dp))
                Column(modifier = Modifier.weight(1f)) {
                    Text(
                        text = cardNumber,
                        style = pelvoviaTypography.medium16.copy(color = textColor)
                    )
                    Spacer(Modifier.height(5.dp))
                    Text(
                        text = when {
                            // The branches follow the same rules as canAutoPay. Type 1 says the
                            // card cannot be used for auto-payments, a card with a rebillId shows
                            // its expiry, and any other card says it was linked without
                            // auto-payments and suggests unlinking and relinking.
                            card.cardType == 1L -> "Карта не может быть использована для автоплатежей."
                            !card.rebillId.isNullOrEmpty() -> "Действует до $expiry"
                            else -> "Карта привязана без возможности автоплатежей, попробуйте отвязать карту и привязать повторно."
                        },
                        style = pelvoviaTypography.medium14.copy(color = mutedColor)
                    )
                }
                // Cards that can auto-pay show the radio button; all others show a lock icon
                // instead.
                if (canAutoPay) {
                    RadioButton(
                        selected = isSelected,
                        onClick = {},
                        enabled = canAutoPay,
                        colors = RadioButtonDefaults.colors()
                    )
                } else {
                    Image(
                        imageVector = Icons.Filled.Lock,
                        contentDescription = null,
                        colorFilter = ColorFilter.tint(AppColors.scheme.textSecondary)
                    )
                }
            }
        }
        // The Box aligns children to TopEnd, and the offset pushes the close icon 13dp right and
        // up, past the card's corner.
        CloseIcon(
            Modifier.offset(13.dp, (-13).dp),
            0.dp,
            0.dp,
            AppColors.scheme.placeholder,
            onDelete
        )
    }
}

