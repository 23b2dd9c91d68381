/*
 * Reusable Compose pieces for the client app: tab-bar wrappers, a marketplace rating and favorite
 * row, a performer block, a saved payment card row, a five-star rater and the screen top bar. The
 * tab-bar wrappers take the caller's selection and click lambdas and hand them back to the content
 * slot, so items built with the matching item functions share one selection source.
 * MarketplaceAverageRate reads the favorite store as Compose state and sends heart taps to
 * FavoriteProductTabModel. PaymentCardItem builds all of its display text and its card-network
 * icon from the card payload alone. TopAppBar picks its slot contents from TopAppBarType and
 * whichever optional lambdas are non-null.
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
import com.multiplatform.webview.web.toStringOrEmpty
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
import common.ui.theme.caption
import common.ui.theme.h3
import common.ui.theme.paragraph
import common.ui.theme.subtitle2
import common.ui.theme.icons.Card
import common.ui.theme.icons.CloseIcon
import common.ui.theme.icons.Mastercard
import common.ui.theme.icons.Mir
import common.ui.theme.icons.Unionpay
import common.ui.theme.icons.Visa
import common.ui.theme.icons.stubCompanyLogo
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
import ru.pelvovia.kmp.client.di.profileInstance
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
fun BottomBarMenu(
    isSelected: (ITabInfo) -> Boolean,
    onClick: (ITabInfo) -> Unit,
    content: @Composable RowScope.(isSelected: (ITabInfo) -> Boolean, onClick: (ITabInfo) -> Unit) -> Unit
) {
    // The same two lambdas are passed back into content, so each item can call BottomBarMenuItem
    // with them and stay in step with the caller's selection state.
    CommonBottomBarMenu {
        content(isSelected, onClick)
    }
}

@Composable
fun RowScope.BottomBarMenuItem(
    tab: ITabInfo,
    isSelected: (ITabInfo) -> Boolean,
    onClick: (ITabInfo) -> Unit
) = CommonBottomBarMenuItem(
    title = tab.info().title,
    selectedIcon = tab.info().icon!!,
    isSelected = isSelected(tab),
    onClick = { onClick(tab) },
    addonIcon = if (tab is TicketTab) {
        {}
    } else null
)

@Composable
fun MarketplaceAverageRate(
    reviewable: MarketplaceReviewable,
    modifier: Modifier,
    productId: Long? = null,
    isFavorite: Boolean? = null,
    onFavoriteChange: ((Boolean) -> Unit)? = null
) {
    val model = profileInstance<FavoriteProductTabModel>()
    // collectAsState recomposes this row whenever the store changes. When productId is null the
    // predicate is always false, so favorite is null and no heart is drawn further down.
    val favorite: MarketplaceFavoritePayload? = di.marketplaceFavoriteStore.all.collectAsState().value.values
        .firstOrNull { productId != null && it.productId == productId }

    Row(modifier = modifier, verticalAlignment = Alignment.CenterVertically) {
        reviewable.averageRate?.let { averageRate ->
            Image(
                imageVector = Icons.Filled.Star,
                contentDescription = null,
                modifier = Modifier.size(25.dp).smallEndPadding(),
                colorFilter = ColorFilter.tint(AppColors.scheme.warning)
            )
            Text(
                text = averageRate.toDouble().toString(),
                modifier = Modifier.smallEndPadding(),
                style = pelvoviaTypography.h3
            )
        }
        Box(
            modifier = Modifier
                .clip(CircleShape)
                .background(AppColors.scheme.brandBorder)
                .littleVerticalPadding()
                .smallHorizontalPadding()
        ) {
            val rateCount = reviewable.rateCount
            // Counts above 99 are capped for display, so a count of 150 is shown as "99+".
            var countText = (if (rateCount > 99L) 99L else rateCount).toString()
            // The last digit is read before "+" may be appended, because digitToInt would throw on
            // the '+' character.
            val lastDigit = countText.last().digitToInt()
            if (rateCount > 99L) countText += "+"
            // For "99+", takeLast(2) gives "9+", which does not parse, so lastTwo is null and the
            // form is chosen from lastDigit 9. A one-digit count such as "3" also leaves lastTwo
            // null.
            val lastTwo = if (countText.length >= 2) countText.takeLast(2).toIntOrNull() else null
            // Russian plural form of "rating" depends on the last one or two digits
            val rateText = when {
                // Worked cases: 12 has lastTwo 12, so it takes the "оценок" form; 21 has lastTwo
                // 21 and lastDigit 1, so it takes "оценка"; 3 has lastDigit 3, so it takes
                // "оценки".
                lastTwo != null && lastTwo in 11..19 -> "$countText оценок"
                lastDigit == 1 -> "$countText оценка"
                lastDigit in 2..4 -> "$countText оценки"
                else -> "$countText оценок"
            }
            Text(
                text = rateText,
                style = pelvoviaTypography.caption.copy(color = AppColors.scheme.brandText)
            )
        }
        if (productId != null) {
            Image(
                imageVector = Icons.Filled.Favorite,
                contentDescription = null,
                modifier = Modifier.smallStartPadding().noRippleClickable {
                    // Both the store entry and the caller's isFavorite flag and callback go to the
                    // model. The heart's tint below depends only on the store entry.
                    model.toggleFavorite(productId, favorite, isFavorite, onFavoriteChange)
                },
                colorFilter = ColorFilter.tint(
                    if (favorite != null) Color(0xFFFFB6C1) else AppColors.scheme.placeholder
                )
            )
        }
    }
}

@Composable
fun MarketplacePerformer(payload: MarketplacePerformerPayload?) {
    // When payload is null, nothing is emitted, not even the heading.
    if (payload != null) {
        Text(text = "Исполнитель", style = pelvoviaTypography.subtitle2)
        Row(modifier = Modifier.mediumTopPadding()) {
            // Only the avatar is tappable; tapping it calls openPerformer with the whole payload.
            AsyncCircleImageNoBorder(
                payload.preview,
                stubCompanyLogo,
                47.dp,
                Modifier.noRippleClickable { openPerformer(payload) }
            )
            Column(modifier = Modifier.mediumStartPadding()) {
                Text(text = payload.name.toStringOrEmpty(), style = pelvoviaTypography.paragraph)
                // MarketplaceAverageRate gets no productId here, so the performer row shows the
                // rating and count but never a heart.
                MarketplaceAverageRate(payload, Modifier.littleTopPadding())
            }
        }
    }
}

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

@Composable
fun RateWithStars(
    rate: Long?,
    clickable: Boolean = true,
    arrangement: Arrangement.HorizontalOrVertical = Arrangement.spacedBy(5.dp),
    modifier: Modifier = Modifier,
    onRate: (Int) -> Unit
) {
    Row(horizontalArrangement = arrangement) {
        // Stars are numbered from 1. With rate 3, stars 1 to 3 use the warning tint and stars 4
        // and 5 the placeholder tint; a null rate leaves all five as placeholders.
        for (index in 1..5) {
            Image(
                imageVector = Icons.Filled.Star,
                contentDescription = null,
                modifier = if (clickable) modifier.noRippleClickable { onRate(index) } else modifier,
                colorFilter = ColorFilter.tint(
                    if (rate != null && rate >= index) AppColors.scheme.warning else AppColors.scheme.placeholder
                )
            )
        }
    }
}

@Composable
fun TopBarMenuWithoutIcons(
    isSelected: (ITabInfo) -> Boolean,
    onClick: (ITabInfo) -> Unit,
    content: @Composable RowScope.(isSelected: (ITabInfo) -> Boolean, onClick: (ITabInfo) -> Unit) -> Unit
) {
    // zIndex 2 makes the menu draw above siblings at the default layer.
    CommonTopBarMenuWithoutIcons(Modifier.zIndex(2f)) {
        content(isSelected, onClick)
    }
}

@Composable
fun RowScope.TopBarMenuItemWithoutIcon(
    tab: ITabInfo,
    isSelected: (ITabInfo) -> Boolean,
    onClick: (ITabInfo) -> Unit
) = TopBarMenuItem(
    tab.info().title,
    isSelected(tab),
    false,
    { onClick(tab) }
)

@Composable
fun TopAppBar(
    title: String? = null,
    topAppBarType: TopAppBarType = TopAppBarType.default,
    onLeadingAction: (@Composable () -> Unit)? = null,
    onBack: (@Composable () -> Unit)? = null,
    displayBackButton: Boolean = false,
    color: Color? = null,
    endAction: (() -> Unit)? = null,
    totalAction: (@Composable RowScope.() -> Unit)? = null
) {
    // currentOrThrow fails when no navigator is provided. The default back action pops
    // firstNonTabNavigator, so a back press leaves the tab host, not just the current tab.
    val navigator = LocalNavigator.currentOrThrow.firstNonTabNavigator
    // The back button drawn here calls endAction, not navigator.pop, and appears only when
    // displayBackButton is true.
    val navigationIcon: @Composable () -> Unit = {
        if (displayBackButton) {
            IconButtonBardDefault(
                modifier = Modifier.padding(horizontal = 19.dp),
                onAction = { endAction?.invoke() }
            )
        }
    }
    val actions: @Composable () -> Unit = { onBack?.invoke() }

    var modifier: Modifier = Modifier.zIndex(10f)
    if (color != null) {
        modifier = modifier.background(color = color, shape = RectangleShape)
    }
    // The content color and title style are overridden only for myProfiles; otherwise null is
    // passed to the common bar.
    val contentColor = if (topAppBarType == TopAppBarType.myProfiles) {
        AppColors.scheme.surface
    } else null
    val titleStyle = if (topAppBarType == TopAppBarType.myProfiles) {
        pelvoviaTypography.h3
    } else null

    // A caller-supplied totalAction always wins. Otherwise, default gets a back button that pops
    // the navigator, and any other type gets null.
    val resolvedTotalAction: (@Composable RowScope.() -> Unit)? = totalAction ?: when (topAppBarType) {
        TopAppBarType.default -> {
            {
                IconButtonBardDefault(onAction = { navigator.pop() })
            }
        }
        // For myProfiles, the full row is built only when both onLeadingAction and title exist; if
        // either is missing, the result is null.
        TopAppBarType.myProfiles -> if (onLeadingAction != null && title != null) {
            {
                navigationIcon()
                onLeadingAction()
                Text(text = title)
                actions()
            }
        } else null
        else -> null
    }

    CommonTopAppBar(
        navigationIcon,
        if (onLeadingAction != null) null else title,
        onLeadingAction,
        actions,
        resolvedTotalAction,
        modifier,
        contentColor,
        titleStyle
    )
}
