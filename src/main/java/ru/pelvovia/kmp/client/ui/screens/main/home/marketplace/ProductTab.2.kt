/*
 * Renders two marketplace list cells. The first is a category card with its picture and name, plus
 * a preview of its direct subcategories read from the category store. The second is a product row
 * that opens on tap to show its description, the performer's avatar and name, and an offer button.
 * Both read store state as Compose state, so they recompose when the category or performer stores
 * change. The caller decides what a category click does, while a product row handles its own taps.
 */
package ru.pelvovia.kmp.client.ui.screens.main.home.marketplace

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.sizeIn
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.unit.dp

import com.github.panpf.sketch.SubcomposeAsyncImage
import com.github.panpf.sketch.SubcomposeAsyncImageContent

import common.ui.components.custom.CustomHorizontalDivider
import common.ui.components.custom.CustomProgressIndicator
import common.ui.components.custom.CustomProgressWrapper
import common.ui.components.custom.getH1
import common.ui.components.custom.getH2
import common.ui.components.custom.getSubtitle2Muted
import common.ui.navigation.getFirstNonTabNavigator
import common.ui.theme.getPelvoviaTypography
import common.ui.utilities.extensions.defaultCard
import common.ui.utilities.extensions.mediumTopPadding
import common.ui.utilities.extensions.noRippleClickable

import io.github.melmerex.vortex.navigator.LocalNavigator
import io.github.melmerex.vortex.util.currentOrThrow

import ru.pelvovia.kmp.client.di.di
import ru.pelvovia.kmp.client.di.profileInstance
import ru.pelvovia.kmp.client.stores.marketplaceCategoryStore
import ru.pelvovia.kmp.client.stores.marketplacePerformerStore

import services.marketplace.MarketplaceCategoryPayload
import services.marketplace.MarketplaceProductPayload

@Composable
fun ProductListCategoryItem(
    payload: MarketplaceCategoryPayload,
    fixedWidth: Boolean = true,
    onClick: () -> Unit)
{

    profileInstance<ProductTabModel>()

    // Subcategories are found by scanning every stored category for a parentId equal to this
    // card's id. Because the store is collected as state, a later page load refreshes the preview
    // without any extra call.
    val childes = di.marketplaceCategoryStore.all.collectAsState()
        .value.values.toList()
        .filter { it.parentId == payload.id }

    // The whole card is the click target. With fixedWidth the card is pinned to 140dp so cards in
    // a row line up; without it the card takes its content's width.
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
        modifier = Modifier
            .noRippleClickable(onClick = onClick)
            .defaultCard()
            .then(
                if (fixedWidth) {
                    Modifier.width(140.dp)
                } else {
                    Modifier
                }
            )
    ) {

        // This modifier is shared by the loaded image and the "?" fallback, so both stay at most
        // 75dp tall inside the fixed 75dp image slot.
        val imageModifier = Modifier.sizeIn(0.dp, maxHeight = 75.dp)

        // The picture is found by using mobilePicture as a key into storageFilesMap. If the key
        // has no entry, the uri is null.
        SubcomposeAsyncImage(
            uri = payload.storageFilesMap[payload.mobilePicture]?.getPublicPathOrDownloadLink(),
            contentDescription = null,
            modifier = Modifier.size(75.dp),
            loading = { CustomProgressIndicator() },
            success = { SubcomposeAsyncImageContent(modifier = imageModifier) },
            error = { Text("?", modifier = imageModifier, style = getPelvoviaTypography().getH1()) },
        )

        Text(
            text = payload.translate,
            style = getPelvoviaTypography().getH2(),
            modifier = Modifier.mediumTopPadding()
        )

        // The subcategory preview only appears on fixed-width cards that actually have children. A
        // free-width card shows just the picture and the name.
        if (childes.isNotEmpty() && fixedWidth) {

            CustomHorizontalDivider(modifier = Modifier.padding(vertical = 10.dp))

            // At most three children are listed, in the order the store's values come out.
            childes.take(3).forEach {

                Text( // Подкатегории
                    text = it.translate,
                    style = getPelvoviaTypography().getSubtitle2Muted(),
                )

            }

            // The ellipsis marks hidden children. For example, five children show three names and
            // then "...", while exactly three show no ellipsis.
            if (childes.size > 3) {

                Text( // Подкатегории
                    text = "...",
                    style = getPelvoviaTypography().getSubtitle2Muted()
                )

            }

        }

    }

}

/**
 * This is an extension on LazyItemScope because animateItem is only available inside a lazy list
 * item.
 */
@Composable
fun LazyItemScope.ProductListItem(payload: MarketplaceProductPayload) {

    val nav = LocalNavigator.currentOrThrow.getFirstNonTabNavigator()
    // The performer is looked up by the product's companyId and may be null until it is loaded. In
    // that case the avatar uri is null and the name shows as an empty string.
    val company = di.marketplacePerformerStore.collect(payload.companyId).value

    // This flag feeds the progress wrapper around the card and is remembered per list item.
    val (isLoading, setIsLoading) = remember { mutableStateOf(false) }

    CustomProgressWrapper(
        isLoading = isLoading,
        modifier = Modifier.animateItem(),
    ) {

        CustomElevatedCard(modifier = Modifier.fillMaxWidth()) {

            // Expansion state is remembered inside the card, so each product opens and closes on
            // its own and keeps its state across recompositions.
            val expanded = remember { mutableStateOf(false) }

            // Tapping the compact summary flips expanded, which shows or hides the detail column
            // below.
            MarketplaceProductMiniCardCompact(
                payload = payload, onClick = { expanded.value = !expanded.value }
            )

            CustomAnimatedVisibility(visible = expanded.value) {

                Column (modifier = Modifier.defaultPadding().smallBottomPadding()) {

                    MarketplaceProductMiniCardMainDescription(
                        payload = payload,
                    )

                    RowVerticalSpace(16.dp)

                    Row(verticalAlignment = Alignment.CenterVertically) {

                        // The clip makes the 50dp avatar round, and the sizeIn keeps its height at
                        // 50dp or less.
                        SubcomposeAsyncImage(
                            uri = company?.getAvatarOrDefault(),
                            contentDescription = null,
                            modifier = Modifier
                                .size(50.dp)
                                .clip(CircleShape)
                                .sizeIn(0.dp, maxHeight = 50.dp),
                            loading = { CustomProgressIndicator() },
                            success = { SubcomposeAsyncImageContent() },
                        )

                        RowHorizontalSpace(16.dp)

                        Text( // Название компании
                            text = company?.name.orEmpty(),
                            style = MaterialTheme.typography.titleMedium,
                            color = MaterialTheme.colorScheme.primary
                        )

                    }

                    RowVerticalSpace(16.dp)

                    CustomButton(
                        onClick = {},
                    ) { Text(myLocalizer.marketplaceAddOfferButton()) }

                }

            }

        }

    }

}
