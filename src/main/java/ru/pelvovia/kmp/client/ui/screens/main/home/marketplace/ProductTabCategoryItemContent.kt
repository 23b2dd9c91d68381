/*
 * Renders one marketplace category cell by index into items, inside a lazy staggered grid when
 * classId is 0 and a regular lazy grid otherwise. Each call folds the scope and index comparisons
 * into a dirty mask and skips when that mask permits. Otherwise it draws ProductListCategoryItem
 * with a remembered click handler. Clicking appends the cell's category to
 * screenModel.currentCategoryStack, so the stack grows by one entry for each category opened.
 */
package ru.pelvovia.kmp.client.ui.screens.main.home.marketplace

import androidx.compose.foundation.lazy.grid.LazyGridItemScopeImpl
import androidx.compose.foundation.lazy.staggeredgrid.LazyStaggeredGridItemScopeImpl
import androidx.compose.runtime.Composer
import androidx.compose.runtime.GapComposer

import services.marketplace.MarketplaceCategoryPayload

/**
 * items is read by index on every call, and screenModel owns the category stack that click
 * handlers extend.
 */
class ProductTabCategoryItemContent(
    private val items: ArrayList<MarketplaceCategoryPayload>,
    private val screenModel: ProductTabModel,
    private val classId: Int,
) : Function4<Any?, Any?, Any?, Any?, Any> {
    override fun invoke(
        scope: Any?,
        indexArg: Any?,
        composerArg: Any?,
        changedArg: Any?,
    ): Any {
        when (classId) {
            0 -> {
                // classId 0 expects a LazyStaggeredGridItemScopeImpl; a different scope type
                // throws ClassCastException here.
                val itemScope = scope as LazyStaggeredGridItemScopeImpl
                val index = (indexArg as Number).toInt()
                val composer = composerArg as GapComposer
                val changed = (changedArg as Number).toInt()
                var dirty = changed
                // Bits the caller already filled in are kept as given. Only empty slots are
                // computed. For example, with changed = 0x0, an unchanged scope and a changed
                // index, dirty becomes 0x2 or 0x20 = 0x22.
                if (changed and 0x6 == 0x0) {
                    dirty =
                        changed or
                        if (composer.changed(itemScope)) {
                            0x4
                        } else {
                            0x2
                        }
                }
                if (changed and 0x30 == 0x0) {
                    dirty =
                        dirty or
                        if (composer.changed(index)) {
                            0x20
                        } else {
                            0x10
                        }
                }
                // The body is skipped only when dirty and 0x93 equals 0x92 exactly. For example,
                // changed = 0x80 with both scope and index unchanged gives dirty = 0x92 and may
                // skip, while the 0x22 case above always runs.
                if (composer.shouldExecute(dirty and 0x93 != 0x92, dirty and 0x1)) {
                    // ArrayList indexing throws IndexOutOfBoundsException if index is outside the
                    // list.
                    val category = items[index]
                    composer.startReplaceGroup(-2077470140)
                    // The or evaluates both checks, so each slot records its current instance even
                    // when the first one already differs.
                    val instancesChanged =
                        composer.changedInstance(screenModel) or composer.changedInstance(category)
                    var onClick = composer.rememberedValue()
                    // plus returns a new list with the category appended, for example [A] becoming
                    // [A, B]. The new list is assigned back to value, and the earlier list object
                    // is left unchanged. The cast throws if value is not a Collection.
                    if (instancesChanged || onClick === Composer.Companion.Empty) {
                        // Opens the category by pushing it onto the category stack
                        onClick = {
                            val categoryStack = screenModel.currentCategoryStack
                            categoryStack.value =
                                (categoryStack.value as Collection<MarketplaceCategoryPayload>) + category
                        }
                        composer.updateRememberedValue(onClick)
                    }
                    ProductListCategoryItem(
                        category,
                        false,
                        onClick as () -> Unit,
                        composer,
                        0x0,
                        0x2,
                    )
                    // Closes the replace group opened before the category lookup.
                    composer.end(false)
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }

            else -> {
                // Regular lazy grid variant. It expects a LazyGridItemScopeImpl, uses its own
                // group key, and passes different trailing flags to ProductListCategoryItem.
                val itemScope = scope as LazyGridItemScopeImpl
                val index = (indexArg as Number).toInt()
                val composer = composerArg as GapComposer
                val changed = (changedArg as Number).toInt()
                var dirty = changed
                if (changed and 0x6 == 0x0) {
                    dirty =
                        changed or
                        if (composer.changed(itemScope)) {
                            0x4
                        } else {
                            0x2
                        }
                }
                if (changed and 0x30 == 0x0) {
                    dirty =
                        dirty or
                        if (composer.changed(index)) {
                            0x20
                        } else {
                            0x10
                        }
                }
                if (composer.shouldExecute(dirty and 0x93 != 0x92, dirty and 0x1)) {
                    val category = items[index]
                    composer.startReplaceGroup(-899656905)
                    val instancesChanged =
                        composer.changedInstance(screenModel) or composer.changedInstance(category)
                    var onClick = composer.rememberedValue()
                    if (instancesChanged || onClick === Composer.Companion.Empty) {
                        // Opens the category by pushing it onto the category stack
                        onClick = {
                            val categoryStack = screenModel.currentCategoryStack
                            categoryStack.value =
                                (categoryStack.value as Collection<MarketplaceCategoryPayload>) + category
                        }
                        composer.updateRememberedValue(onClick)
                    }
                    ProductListCategoryItem(
                        category,
                        false,
                        onClick as () -> Unit,
                        composer,
                        0x30,
                        0x0,
                    )
                    composer.end(false)
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
        }
    }
}
