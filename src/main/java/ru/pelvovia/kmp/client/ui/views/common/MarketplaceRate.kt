/*
 * Marketplace pieces moved here unchanged from TopAppBar.kt: the rating and favourite row
 * (MarketplaceAverageRate) and the performer block (MarketplacePerformer). They need the
 * marketplace screens (FavoriteProductTabModel, openPerformer).
 */
package ru.pelvovia.kmp.client.ui.views.common

import common.ui.theme.icons.stubCompanyLogo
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
import androidx.compose.material.icons.filled.AccountCircle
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
import androidx.compose.ui.graphics.vector.ImageVector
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
import common.ui.components.custom.caption
import common.ui.components.custom.h3
import common.ui.components.custom.paragraph
import common.ui.components.custom.subtitle2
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
import ru.pelvovia.kmp.client.ui.screens.main.home.marketplace.openPerformer
import ru.pelvovia.kmp.client.ui.screens.main.tickets.TicketTab
import ru.pelvovia.kmp.client.utilities.help.ITabInfo
import ru.pelvovia.kmp.client.utilities.theme.AppColors
import services.crm.payments.tinkoff.CrmTinkoffCardPayload
import services.marketplace.MarketplaceFavoritePayload
import services.marketplace.MarketplacePerformerPayload
import services.marketplace.MarketplaceReviewable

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
                    // toggleFavorite takes the current state and the product; the caller's flag wins
                    // over the store entry, and its callback gets the new state.
                    val wasFavorite = isFavorite ?: (favorite != null)
                    model.toggleFavorite(wasFavorite, productId)
                    onFavoriteChange?.invoke(!wasFavorite)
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
        val navigator = LocalNavigator.currentOrThrow.firstNonTabNavigator
        Text(text = "Исполнитель", style = pelvoviaTypography.subtitle2)
        Row(modifier = Modifier.mediumTopPadding()) {
            // Only the avatar is tappable; tapping it opens the performer's page (openPerformer) on the
            // first non-tab navigator, with the whole payload.
            AsyncCircleImageNoBorder(
                payload.preview,
                stubCompanyLogo,
                47.dp,
                Modifier.noRippleClickable { navigator.openPerformer(payload) }
            )
            Column(modifier = Modifier.then(mediumStartPadding())) {
                Text(text = payload.name.orEmpty(), style = pelvoviaTypography.paragraph)
                // MarketplaceAverageRate gets no productId here, so the performer row shows the
                // rating and count but never a heart.
                MarketplaceAverageRate(payload, Modifier.littleTopPadding())
            }
        }
    }
}

