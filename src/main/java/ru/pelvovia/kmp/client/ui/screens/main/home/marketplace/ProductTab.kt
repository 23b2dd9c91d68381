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
import androidx.compose.material3.Card
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.material3.VerticalDivider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.path
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.dp
import common.ui.components.custom.ScreenScaffold
import kotlin.collections.lastOrNull
import org.kodein.di.direct
import org.kodein.di.instance
import org.kodein.di.on
import ru.pelvovia.kmp.client.AppSettings
import ru.pelvovia.kmp.client.di.di
import ru.pelvovia.kmp.client.utilities.help.ITabInfo
import ru.pelvovia.kmp.client.utilities.help.TabInfo
import ru.pelvovia.kmp.client.utilities.theme.AppColors
import ru.pelvovia.kmp.client.utilities.theme.colors.ClientColorScheme
import services.marketplace.MarketplaceCategoryPayload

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
    override fun getKey(): String {
        return ProductTab::class.simpleName.toString()
    }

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
        return TabInfo(0, vector, "Услуги")
    }

    @Composable
    override fun Content() {

    }
    @Composable
    override fun ContentWithModifierAndPaddings(paddings: PaddingValues) {
        // Kodein resolves ProductTabModel in a context keyed by the current session user's id, so
        // each user gets their own model and category stack.
        val model = di.direct.on(AppSettings.getSessionOrThrow().me.id).instance<ProductTabModel>()

        // The last element of the stack is the category currently open. Its translate text becomes
        // the header title, falling back to the fixed default when the stack is empty or translate
        // is null.
        val currentColor = model.currentCategoryStack.value.lastOrNull()
        val poiskSearhTranslater = currentColor?.translate ?: ("Услуги")
        val backNavig = model.currentCategoryStack

        // The effect is keyed on the title text, so it re-runs whenever the open category's title
        // changes. It then replaces the global back handler with one that pops the captured
        // category.
        DisposableEffect(poiskSearhTranslater) {
            val payload = model.currentCategoryStack.value.lastOrNull()
            AppSettings.customBackHandler.value = if(payload != null) {
                {
                    // Removes the payload captured when the effect ran, not a value re-read at
                    // press time. Example: with stack [A, B] it yields [A]; the title change then
                    // re-runs the effect, and the next press removes A.
                    model.currentCategoryStack.value = (model.currentCategoryStack.value - payload) as MutableList<MarketplaceCategoryPayload>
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
        ScreenScaffold(colors = AppColors.scheme.background, topHeader = {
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
                        Text(text = translate, style = fonts.h24)
                    }
                    // The reset control appears only while a category with subcategories is open.
                    AnimatedVisibility(fons, modifier = Modifier.fillMaxWidth(), enter = slideInVertically{10}+fadeIn(), exit = slideOutVertically{-10}+fadeOut()){
                        Row(verticalAlignment = Alignment.CenterVertically, horizontalArrangement = Arrangement.End) {
                            VerticalDivider(
                                modifier = Modifier.padding(horizontal = 8.dp).height(20.dp),
                                thickness = 1.dp, color = AppColors.scheme.divider
                            )
                            // Replaces the whole stack with an empty list, returning straight to
                            // the root level. The effect above then re-runs and clears the back
                            // handler.
                            IconButton(modifier = Modifier.size(30.dp), onClick = {
                                model.currentCategoryStack.value = mutableListOf()
                            }) {
                                Box(modifier = Modifier.padding(1.dp).size(20.dp)) {
                                    Icon(modifier = Modifier.rotate(-90f), imageVector = MaterialIcons.Next, contentDescription = "",
                                        tint = AppColors.scheme.surfaceText,)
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
            // Called before the grids on every recomposition of the body.
            model.Content()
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
                                        style = fonts.h8,
                                        color = AppColors.scheme.surfaceText,
                                        maxLines = 1,
                                        modifier = Modifier
                                    )
                                    Box(Modifier.size(20.dp).border(1.dp, AppColors.scheme.outline, RoundedCornerShape(10.dp)), contentAlignment = Alignment.Center){
                                        Icon(imageVector = MaterialIcons.Next, contentDescription = "", tint = AppColors.scheme.surfaceText, modifier = Modifier.size(15.dp))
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
                        model.RatingSlider()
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
