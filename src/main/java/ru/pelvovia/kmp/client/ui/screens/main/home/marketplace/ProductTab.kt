/*
 * Renders the marketplace tab: a cached vector icon for the tab bar, a header with an animated
 * title and search panel, and a body that shows either category tiles or a product grid. The
 * model's currentCategoryStack drives everything. Tapping a tile pushes a category, and the back
 * handler or the header's reset button pops or clears it. Each change to the stack recomposes the
 * title, the search panel, the filtered product list and the registered back handler. The model is
 * resolved per session user, so the stack and search text belong to that user's model instance.
 */
package ru.pelvovia.kmp.client.ui.screens.main.home.marketplace

import androidx.compose.animation.AnimatedContent
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.scaleIn
import androidx.compose.animation.slideIn
import androidx.compose.animation.slideInVertically
import androidx.compose.animation.slideOut
import androidx.compose.animation.slideOutVertically
import androidx.compose.animation.togetherWith
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.items
import androidx.compose.foundation.lazy.staggeredgrid.LazyVerticalStaggeredGrid
import androidx.compose.foundation.lazy.staggeredgrid.StaggeredGridCells
import androidx.compose.foundation.lazy.staggeredgrid.StaggeredGridItemSpan
import androidx.compose.foundation.lazy.staggeredgrid.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.KeyboardArrowRight
import androidx.compose.material3.Card
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.material3.VerticalDivider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.path
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.dp
import common.ui.components.custom.ScreenScaffold
import common.ui.components.custom.h3
import common.ui.theme.LocalPelvoviaColors
import common.ui.theme.pelvoviaTypography
import kotlin.collections.lastOrNull
import org.kodein.di.direct
import org.kodein.di.instance
import org.kodein.di.on
import ru.pelvovia.kmp.client.AppSettings
import ru.pelvovia.kmp.client.di.di
import ru.pelvovia.kmp.client.ui.views.core.StoriesSlider
import ru.pelvovia.kmp.client.utilities.help.ITabInfo
import ru.pelvovia.kmp.client.utilities.help.TabInfo
import ru.pelvovia.kmp.client.utilities.theme.AppColors
import ru.pelvovia.kmp.client.utilities.theme.colors.ClientColorScheme
import services.marketplace.MarketplaceCategoryPayload
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.sizeIn
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.icons.filled.Search
import androidx.compose.material3.ElevatedCard
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.shadow
import coil3.compose.SubcomposeAsyncImage
import coil3.compose.SubcomposeAsyncImageContent
import common.ui.components.custom.CustomHorizontalDivider
import common.ui.components.custom.CustomProgress
import common.ui.components.custom.CustomProgressWrapper
import common.ui.components.custom.h1
import common.ui.components.custom.h2
import common.ui.components.custom.paragraph
import common.ui.components.custom.subtitle2Muted
import common.ui.components.form.SingleLineField
import common.ui.components.form.buttons.PrimaryButton
import common.ui.components.other.rememberNetworkImageLoader
import common.ui.navigation.firstNonTabNavigator
import common.ui.theme.pelvoviaShape
import common.ui.utilities.extensions.defaultCard
import common.ui.utilities.extensions.defaultPadding
import common.ui.utilities.extensions.mediumTopPadding
import common.ui.utilities.extensions.noRippleClickable
import common.ui.utilities.extensions.smallBottomPadding
import io.github.melmerex.vortex.navigator.LocalNavigator
import io.github.melmerex.vortex.util.currentOrThrow
import ru.pelvovia.kmp.client.di.profileInstance
import ru.pelvovia.kmp.client.stores.marketplaceCategoryStore
import ru.pelvovia.kmp.client.stores.marketplacePerformerStore
import ru.pelvovia.kmp.client.ui.views.common.MarketplaceAverageRate
import services.marketplace.MarketplaceProductPayload

/**
 * Singleton tab descriptor. The icon cache fields are shared by every caller of info() and are not
 * synchronized.
 */
object ProductTab : ITabInfo {
    // Icon is rebuilt only when the color scheme changes
    private var _Products: ImageVector? = null
    /**
     * Holds the scheme instance the cached icon was built from. It is compared by reference, so a
     * new scheme object with identical colors still forces a rebuild.
     */
    private var _ProductsScheme: ClientColorScheme? = null

    /**
     * Uses the object's simple class name as the tab key, so renaming the object changes the key.
     */
    override val key: String
        get() = ProductTab::class.simpleName.toString()

    /**
     * Returns the cached vector when both the cache and the scheme reference match. Otherwise it
     * builds a new 17×17 dp vector and stores it through also before returning.
     */
    override fun info(): TabInfo {
        val cached = _Products
        // Identity (===) rather than equality decides reuse. Example: the first call builds and
        // caches the icon; a second call with the same AppColors.scheme object returns it
        // unchanged.
        val vector = if (cached != null && _ProductsScheme === AppColors.scheme) {
            cached
        } else {
            // The scheme is recorded before the build and the vector only after it. If the builder
            // threw, the scheme would be updated while _Products kept the previous icon.
            _ProductsScheme = AppColors.scheme
            ImageVector.Builder(
                name = "Products",
                defaultWidth = 17.dp,
                defaultHeight = 17.dp,
                viewportWidth = 17f,
                viewportHeight = 17f
            ).apply {
                // Four filled paths share the scheme's placeholder color. That color is the reason
                // the icon depends on the scheme at all.
                path(fill = SolidColor(AppColors.scheme.placeholder)) {
                    moveTo(3.671f, 16.998f)
                    curveTo(3.073f, 16.998f, 2.475f, 17.005f, 1.87f, 16.998f)
                    curveTo(0.809f, 16.992f, 0.005f, 16.188f, 0.005f, 15.12f)
                    curveTo(-0.002f, 13.911f, -0.002f, 12.702f, 0.005f, 11.493f)
                    curveTo(0.011f, 10.463f, 0.802f, 9.653f, 1.832f, 9.646f)
                    curveTo(3.06f, 9.634f, 4.295f, 9.634f, 5.524f, 9.646f)
                    curveTo(6.559f, 9.659f, 7.35f, 10.45f, 7.357f, 11.486f)
                    curveTo(7.37f, 12.708f, 7.37f, 13.93f, 7.357f, 15.146f)
                    curveTo(7.35f, 16.194f, 6.546f, 16.992f, 5.498f, 16.998f)
                    curveTo(4.893f, 17.005f, 4.282f, 16.998f, 3.671f, 16.998f)
                    close()
                }
                path(fill = SolidColor(AppColors.scheme.placeholder)) {
                    moveTo(13.306f, 7.363f)
                    curveTo(12.708f, 7.363f, 12.11f, 7.37f, 11.505f, 7.363f)
                    curveTo(10.45f, 7.35f, 9.653f, 6.566f, 9.646f, 5.511f)
                    curveTo(9.634f, 4.289f, 9.634f, 3.066f, 9.646f, 1.851f)
                    curveTo(9.653f, 0.802f, 10.463f, 0.011f, 11.512f, 0.005f)
                    curveTo(12.721f, -0.002f, 13.93f, -0.002f, 15.139f, 0.005f)
                    curveTo(16.188f, 0.011f, 16.992f, 0.809f, 16.998f, 1.851f)
                    curveTo(17.005f, 3.073f, 17.005f, 4.295f, 16.998f, 5.511f)
                    curveTo(16.992f, 6.54f, 16.201f, 7.337f, 15.165f, 7.357f)
                    curveTo(14.548f, 7.376f, 13.924f, 7.363f, 13.306f, 7.363f)
                    close()
                }
                path(fill = SolidColor(AppColors.scheme.placeholder)) {
                    moveTo(3.677f, 7.363f)
                    curveTo(3.079f, 7.363f, 2.481f, 7.37f, 1.876f, 7.363f)
                    curveTo(0.802f, 7.35f, 0.011f, 6.553f, 0.011f, 5.485f)
                    curveTo(0.005f, 4.289f, 0.005f, 3.092f, 0.011f, 1.889f)
                    curveTo(0.011f, 0.809f, 0.809f, 0.011f, 1.896f, 0.005f)
                    curveTo(3.099f, 0.005f, 4.295f, 0.005f, 5.498f, 0.011f)
                    curveTo(6.546f, 0.018f, 7.357f, 0.802f, 7.363f, 1.851f)
                    curveTo(7.376f, 3.073f, 7.376f, 4.295f, 7.363f, 5.511f)
                    curveTo(7.357f, 6.566f, 6.559f, 7.35f, 5.504f, 7.363f)
                    curveTo(4.893f, 7.37f, 4.282f, 7.363f, 3.677f, 7.363f)
                    close()
                }
                path(fill = SolidColor(AppColors.scheme.placeholder)) {
                    moveTo(13.319f, 9.64f)
                    curveTo(15.365f, 9.64f, 16.998f, 11.267f, 16.998f, 13.306f)
                    curveTo(16.998f, 15.371f, 15.371f, 16.998f, 13.306f, 16.998f)
                    curveTo(11.267f, 16.998f, 9.64f, 15.358f, 9.64f, 13.313f)
                    curveTo(9.647f, 11.267f, 11.274f, 9.647f, 13.319f, 9.64f)
                    close()
                }
            }.build().also { _Products = it }
        }
        // Wraps the vector with a fixed Russian title. The same literal is also used as the
        // default header title below.
        return TabInfo(0u, vector, "Услуги")
    }

    @Composable
    override fun Content() {

    }
    @Composable
    override fun ContentWithModifierAndPaddings(paddings: PaddingValues) {
        // Kodein resolves ProductTabModel in a context keyed by the current session user's id, so
        // each user gets their own model and category stack.
        val model = di.direct.on(AppSettings.getSessionOrThrow().me.id).instance<ProductTabModel>()

        // The last element of the stack is the category currently open.
        val currentCategory = model.currentCategoryStack.value.lastOrNull()
        val backNavig = model.currentCategoryStack

        // The effect is keyed on the open category, so it re-runs whenever the open category
        // changes. It then replaces the global back handler with one that pops the captured
        // category.
        DisposableEffect(currentCategory) {
            val payload = model.currentCategoryStack.value.lastOrNull()
            AppSettings.customBackHandler.value = if(payload != null) {
                {
                    // Removes the payload captured when the effect ran, not a value re-read at
                    // press time. Example: with stack [A, B] it yields [A]; the category change then
                    // re-runs the effect, and the next press removes A. Returning true tells the
                    // back handling that the press is handled.
                    model.currentCategoryStack.value = (model.currentCategoryStack.value - payload) as MutableList<MarketplaceCategoryPayload>
                    true
                }
            } else null

            // Clears the global handler before each re-run and when the tab leaves composition, so
            // a stale pop closure never outlives this screen.
            onDispose {
                AppSettings.customBackHandler.value = null
            }
        }

        // Categories offered at the current stack level, as filtered by the model.
        val categories = model.getFilteredCategories()

        val searchResult = model.search
        // Without a selected category a non-empty search looks through all products
        val offersList = model.productList.collectItems().value.filter {
            (if(backNavig.value.isEmpty()&&searchResult.value!=""){
                true
            } else {
                // An empty stack reaches here only when the search is empty. The elvis return then
                // rejects every product, so the root level shows no products until the user types.
                it.categoryId == backNavig.value.lastOrNull()?.id?:return@filter false
            })&&(it.name?.contains(searchResult.value, true)?:return@filter false)
        }

        // True when a category is open and still has child categories. This is the same condition
        // as fons in the header.
        val hasSubcategories = model.getFilteredCategories().isNotEmpty() && backNavig.value.isNotEmpty()

        // Everything inside this scaffold reads state from the same model, so header and body stay
        // in step with the stack.
        ScreenScaffold(containerColor = AppColors.scheme.background, topBar = {
            Column(modifier = Modifier.fillMaxWidth()){
                val fons =  model.getFilteredCategories().isNotEmpty() && model.currentCategoryStack.value.isNotEmpty()
                Row(modifier = Modifier.fillMaxWidth().height(30.dp).padding(horizontal = 12.dp), verticalAlignment = Alignment.CenterVertically) {
                    // Animates title changes over 500 ms. The new text fades, scales and slides in
                    // from 10 px right while the old one fades and slides 10 px left. The 0.81
                    // width leaves room for the reset button.
                    AnimatedContent(
                        targetState = model.currentCategoryStack.value.lastOrNull()?.translate ?: ("Услуги"),
                        transitionSpec = {
                            fadeIn(tween(500)) + scaleIn(tween(500)) + slideIn(tween(500), initialOffset = {
                                IntOffset(10, 0)
                            })  togetherWith fadeOut(tween(500)) + slideOut(tween(500), {
                                IntOffset(-10, 0)
                            })
                        },
                        modifier = Modifier.fillMaxWidth(0.81f)
                    ) { translate ->
                        Text(text = translate, style = pelvoviaTypography.bold24)
                    }
                    // The reset control appears only while a category with subcategories is open.
                    AnimatedVisibility(fons, modifier = Modifier.fillMaxWidth(), enter = slideInVertically{10}+fadeIn(), exit = slideOutVertically{-10}+fadeOut()){
                        Row(verticalAlignment = Alignment.CenterVertically, horizontalArrangement = Arrangement.End) {
                            VerticalDivider(
                                modifier = Modifier.padding(horizontal = 8.dp).height(20.dp),
                                thickness = 1.dp, color = LocalPelvoviaColors.current.track
                            )
                            // Replaces the whole stack with an empty list, returning straight to
                            // the root level. The effect above then re-runs and clears the back
                            // handler.
                            IconButton(modifier = Modifier.size(30.dp), onClick = {
                                model.currentCategoryStack.value = mutableListOf()
                            }) {
                                Box(modifier = Modifier.padding(1.dp).size(20.dp)) {
                                    Icon(modifier = Modifier.rotate(-90f), imageVector = Icons.AutoMirrored.Filled.KeyboardArrowRight, contentDescription = "",
                                        tint = AppColors.scheme.text,)
                                }
                            }
                        }
                    }
                }
                // Switches between two search panel calls. When subcategories exist, the panel
                // also receives them and the stack, so it can push categories itself.
                AnimatedContent(
                    targetState = fons
                ) { off ->
                    if (off) SearchPanelWithNotification(search = model.search, categories = model.getFilteredCategories(), backNavig = model.currentCategoryStack) else SearchPanelWithNotification(search = model.search)
                }
            }
        }) {
            // Starts the model's first load when the body enters composition.
            LaunchedEffect(model) { model.load(false) }
            // Category tiles while there are categories to pick and no subcategories in the header
            if (categories.isNotEmpty() && !hasSubcategories) {
                // Reached only at the root level, because nonempty categories with
                // hasSubcategories false means the stack is empty.
                LazyVerticalGrid(
                    columns = GridCells.Fixed(3),
                    modifier = Modifier.fillMaxSize(),
                    contentPadding = paddings
                ) {
                    // Keys are category ids. Lazy grids require unique keys, so duplicate ids
                    // throw at runtime.
                    items(categories, key = { it.id }) { categorys ->
                        Card(onClick = {
                            model.currentCategoryStack.value = (model.currentCategoryStack.value + categorys) as MutableList<MarketplaceCategoryPayload>
                        }, modifier = Modifier.widthIn(max = 140.dp).padding(horizontal = 2.dp, vertical = 2.dp)) {
                            Column(modifier = Modifier.padding(8.dp)) {
                                Row(modifier = Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.SpaceBetween, verticalAlignment = Alignment.CenterVertically){
                                    Text(
                                        text = categorys.translate ?: "",
                                        style = pelvoviaTypography.h3,
                                        color = AppColors.scheme.text,
                                        maxLines = 1,
                                        modifier = Modifier
                                    )
                                    Box(Modifier.size(20.dp).border(1.dp, LocalPelvoviaColors.current.track, RoundedCornerShape(10.dp)), contentAlignment = Alignment.Center){
                                        Icon(imageVector = Icons.AutoMirrored.Filled.KeyboardArrowRight, contentDescription = "", tint = AppColors.scheme.text, modifier = Modifier.size(15.dp))
                                    }
                                }
                            }
                        }
                    }
                }
            } else {
                // Shown once a category is open, or when no categories exist.
                LazyVerticalStaggeredGrid(
                    columns = StaggeredGridCells.Fixed(3),
                    modifier = Modifier.fillMaxSize(),
                    contentPadding = paddings
                ) {
                    // The slider spans all three columns as the first entry, above the products.
                    item (
                        span = StaggeredGridItemSpan.FullLine,
                        contentType = "storiesSlider"
                    ) {
                        StoriesSlider(Modifier)
                    }
                    // Product ids serve as keys and must be unique within offersList.
                    items(offersList, key = { it.id }) {
                        it.ItemCard()
                    }
                }
            }
        }
    }
}

/*
 * Renders two marketplace list cells. The first is a category card with its picture and name, plus
 * a preview of its direct subcategories read from the category store. The second is a product row
 * that opens on tap to show its description, the performer's avatar and name, and an offer button.
 * Both read store state as Compose state, so they recompose when the category or performer stores
 * change. The caller decides what a category click does, while a product row handles its own taps.
 */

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
            model = payload.storageFilesMap[payload.mobilePicture]?.publicPathOrDownloadLink,
            contentDescription = null,
            imageLoader = rememberNetworkImageLoader(),
            modifier = Modifier.size(75.dp),
            loading = { CustomProgress() },
            success = { SubcomposeAsyncImageContent(modifier = imageModifier) },
            error = { Text("?", modifier = imageModifier, style = pelvoviaTypography.h1) },
        )

        Text(
            text = payload.translate,
            style = pelvoviaTypography.h2,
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
                    style = pelvoviaTypography.subtitle2Muted,
                )

            }

            // The ellipsis marks hidden children. For example, five children show three names and
            // then "...", while exactly three show no ellipsis.
            if (childes.size > 3) {

                Text( // Подкатегории
                    text = "...",
                    style = pelvoviaTypography.subtitle2Muted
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

    val nav = LocalNavigator.currentOrThrow.firstNonTabNavigator
    // The performer is looked up by the product's companyId and may be null until it is loaded. In
    // that case the avatar uri is null and the name shows as an empty string.
    val company = di.marketplacePerformerStore.collect(payload.companyId).value

    // This flag feeds the progress wrapper around the card and is remembered per list item.
    val (isLoading, setIsLoading) = remember { mutableStateOf(false) }

    CustomProgressWrapper(
        loading = isLoading,
        modifier = Modifier.animateItem(),
    ) {

        ElevatedCard(modifier = Modifier.fillMaxWidth()) {

            // Expansion state is remembered inside the card, so each product opens and closes on
            // its own and keeps its state across recompositions.
            val expanded = remember { mutableStateOf(false) }

            // Tapping the compact summary flips expanded, which shows or hides the detail column
            // below.
            MarketplaceProductMiniCardCompact(
                payload = payload, onClick = { expanded.value = !expanded.value }
            )

            AnimatedVisibility(visible = expanded.value) {

                Column (modifier = Modifier.defaultPadding().smallBottomPadding()) {

                    MarketplaceProductMiniCardMainDescription(
                        payload = payload,
                    )

                    Spacer(Modifier.height(16.dp))

                    Row(verticalAlignment = Alignment.CenterVertically) {

                        // The clip makes the 50dp avatar round, and the sizeIn keeps its height at
                        // 50dp or less.
                        SubcomposeAsyncImage(
                            model = company?.preview,
                            contentDescription = null,
                            imageLoader = rememberNetworkImageLoader(),
                            modifier = Modifier
                                .size(50.dp)
                                .clip(CircleShape)
                                .sizeIn(0.dp, maxHeight = 50.dp),
                            loading = { CustomProgress() },
                            success = { SubcomposeAsyncImageContent() },
                        )

                        Spacer(Modifier.width(16.dp))

                        Text( // Название компании
                            text = company?.name.orEmpty(),
                            style = MaterialTheme.typography.titleMedium,
                            color = MaterialTheme.colorScheme.primary
                        )

                    }

                    Spacer(Modifier.height(16.dp))

                    PrimaryButton(
                        text = "Добавить предложение",
                        modifier = Modifier.fillMaxWidth(),
                        onClick = {},
                    )

                }

            }

        }

    }

}

/*
 * Pieces the marketplace cells and the tab call that no file declared, written small from their
 * callers: the product row's compact summary and its description, the header's search panel and
 * the product grid's card.
 */

/**
 * The product row's always-visible part: the product's name and its price; a tap runs onClick.
 */
@Composable
fun MarketplaceProductMiniCardCompact(payload: MarketplaceProductPayload, onClick: () -> Unit) {
    Row(
        modifier = Modifier.fillMaxWidth().noRippleClickable(onClick = onClick).defaultPadding(),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Text(text = payload.name.orEmpty(), style = pelvoviaTypography.h3, modifier = Modifier.weight(1f))
        Text(text = payload.displayPrice, style = pelvoviaTypography.h3)
    }
}

/**
 * The opened product row's description, with the product's rating and favourite heart below.
 */
@Composable
fun MarketplaceProductMiniCardMainDescription(payload: MarketplaceProductPayload) {
    Text(text = payload.description.orEmpty(), style = pelvoviaTypography.paragraph)
    MarketplaceAverageRate(payload, Modifier.mediumTopPadding(), productId = payload.id)
}

/**
 * The header's search panel, drawn as the compiled search item (ProductTabSearchContent) draws it:
 * a card padded 10dp at the sides with a 5dp shadow in the theme's card shape, holding a
 * single-line field bound to search with the label "Поиск услуги". Given the open category's
 * subcategories and the stack, it also lists them in a row below the field; a tap pushes one onto
 * the stack.
 */
@Composable
fun SearchPanelWithNotification(
    search: MutableState<String>,
    categories: List<MarketplaceCategoryPayload> = emptyList(),
    backNavig: MutableState<List<MarketplaceCategoryPayload>>? = null,
) {
    Column {
        Column(
            modifier = Modifier
                .padding(horizontal = 10.dp)
                .shadow(5.dp, pelvoviaShape.card)
                .defaultCard()
        ) {
            SingleLineField(
                value = search.value,
                onValueChange = { search.value = it },
                label = "Поиск услуги",
                placeholder = "Например: Вывоз мусора",
                trailingIcon = {
                    Icon(Icons.Filled.Search, contentDescription = null, tint = LocalPelvoviaColors.current.searchFieldIcon)
                },
            )
        }
        if (backNavig != null && categories.isNotEmpty()) {
            LazyRow(contentPadding = PaddingValues(10.dp), horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                items(categories, key = { it.id }) { category ->
                    ProductListCategoryItem(category, false) {
                        backNavig.value = backNavig.value + category
                    }
                }
            }
        }
    }
}

/**
 * A product's card in the tab's grid: its preview picture, name and price. A tap opens the
 * product's details on the first navigator that is not a tab navigator.
 */
@Composable
fun MarketplaceProductPayload.ItemCard() {
    val navigator = LocalNavigator.currentOrThrow.firstNonTabNavigator
    Card(
        onClick = { navigator.push(ProductDetails(id)) },
        modifier = Modifier.padding(2.dp),
    ) {
        Column(modifier = Modifier.padding(8.dp)) {
            SubcomposeAsyncImage(
                model = preview?.let { storageFilesMap[it] },
                contentDescription = null,
                imageLoader = rememberNetworkImageLoader(),
                modifier = Modifier.fillMaxWidth().sizeIn(0.dp, maxHeight = 120.dp),
                loading = { CustomProgress() },
                success = { SubcomposeAsyncImageContent() },
            )
            Text(text = name.orEmpty(), style = pelvoviaTypography.h3, maxLines = 2)
            Text(text = displayPrice, style = pelvoviaTypography.subtitle2Muted)
        }
    }
}
