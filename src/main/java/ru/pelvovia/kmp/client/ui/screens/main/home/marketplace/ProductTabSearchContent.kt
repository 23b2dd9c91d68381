/*
 * Draws the marketplace search field inside a shadowed card, as an item of either a lazy list or a
 * staggered grid depending on classId. Each branch first checks whether recomposition may be
 * skipped. If not, it builds the card modifier and emits a column layout node. It then reads the
 * model's search value and hands it to SingleLineField together with a remembered change handler
 * built from the same model. Skipping calls skipToGroupEnd instead, so the composer's group
 * structure stays consistent either way.
 */
package ru.pelvovia.kmp.client.ui.screens.main.home.marketplace

import androidx.compose.foundation.layout.ColumnKt
import androidx.compose.foundation.layout.OffsetKt
import androidx.compose.foundation.lazy.LazyItemScopeImpl
import androidx.compose.foundation.lazy.staggeredgrid.LazyStaggeredGridItemScopeImpl
import androidx.compose.runtime.Composer
import androidx.compose.runtime.GapComposer
import androidx.compose.runtime.Stack
import androidx.compose.ui.AbsoluteAlignment
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.ClipKt
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.node.LayoutNode

import common.ui.components.form.FieldsKt
import common.ui.theme.PelvoviaThemeKt
import common.ui.utilities.extensions.ModifierExtensionsKt

/**
 * Content lambda that receives the item scope, the composer and the changed flags as untyped
 * arguments and casts them itself. model supplies the search text and the change handler, and
 * classId picks the expected scope type.
 */
class ProductTabSearchContent(
    private val model: ProductTabModel,
    private val classId: Int,
) : Function3<Any?, Any?, Any?, Any> {
    override fun invoke(
        scope: Any?,
        composerArg: Any?,
        changedArg: Any?,
    ): Any {
        // classId 0 expects a LazyItemScopeImpl and pads the card with padding(10.0, 0.0). Any
        // other value expects a LazyStaggeredGridItemScopeImpl and adds no padding. Passing the
        // wrong scope type throws ClassCastException at the cast.
        when (classId) {
            0 -> {
                scope as LazyItemScopeImpl
                val composer = composerArg as GapComposer
                val changed = changedArg as Int
                // The second argument is false only when changed has bit 0x10 set and bit 0x1
                // clear. For example, changed = 0x10 gives 0x10 and 0x11 = 0x10, which lets
                // shouldExecute skip the body, while changed = 0x11 or 0x0 forces it to run.
                if (composer.shouldExecute(changed and 0x11 != 0x10, changed and 0x1)) {
                    // The chain order matters: padding comes first, so the shadow (elevation 5,
                    // using the theme's card shape) and defaultCard are drawn inside the padded
                    // area rather than around it.
                    val modifier =
                        ModifierExtensionsKt.defaultCard_sW7UJKQ(
                            ClipKt.`shadow_s4CzXII$default`(
                                OffsetKt.`padding_VpY3zN4$default`(Modifier, 10.0f, 0.0f, 2),
                                5.0f,
                                PelvoviaThemeKt.getPelvoviaShape(composer).card,
                                28,
                            ),
                            0L,
                            null,
                            null,
                            composer,
                            7,
                        )
                    // Column node that holds the search field
                    val measurePolicy = ColumnKt.columnMeasurePolicy(OffsetKt.Top, Alignment.Start, composer, 0)
                    // The key hash, the current composition locals and the materialized modifier
                    // are collected before the node is opened, so they can be written onto it
                    // right after it exists.
                    val compositeKeyHash = composer.compositeKeyHashCode.hashCode()
                    val localMap = composer.currentCompositionLocalScope()
                    val materializedModifier = AbsoluteAlignment.materializeModifier(composer, modifier)
                    // On the first composition (inserting) a new LayoutNode is created; on later
                    // passes the node already at this position is reused. Either way, the setters
                    // that follow write the measure policy, locals, key hash and modifier onto it.
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(LayoutNode.Constructor)
                    } else {
                        composer.useNode()
                    }
                    Stack.set_impl(composer, measurePolicy, ComposeUiNode.Companion.SetMeasurePolicy)
                    Stack.set_impl(composer, localMap, ComposeUiNode.Companion.SetResolvedCompositionLocals)
                    Stack.set_impl(composer, compositeKeyHash, ComposeUiNode.Companion.SetCompositeKeyHash)
                    Stack.reconcile_impl(composer)
                    Stack.set_impl(composer, materializedModifier, ComposeUiNode.Companion.SetModifier)
                    // The cast throws ClassCastException if the search state holds anything other
                    // than a String.
                    val search = model.search.value as String
                    // The handler is rebuilt only when the model instance differs from the last
                    // composition or when nothing has been remembered yet (Empty). Otherwise the
                    // same instance is reused, so SingleLineField receives a stable callback
                    // across recompositions.
                    val modelChanged = composer.changedInstance(model)
                    var onValueChange = composer.rememberedValue()
                    if (modelChanged || onValueChange === Composer.Companion.Empty) {
                        onValueChange = ProductTabLambda1(model, 0x1)
                        composer.updateRememberedValue(onValueChange)
                    }
                    // Shows the current search text with the Russian label and example text,
                    // wiring edits to the remembered handler. The remaining arguments are passed
                    // through as given.
                    FieldsKt.SingleLineField(
                        search,
                        onValueChange as (String) -> Unit,
                        null,
                        false,
                        false,
                        "Поиск услуги",
                        null,
                        "Например: Вывоз мусора",
                        null,
                        false,
                        null,
                        `_lambda$_2040324528`,
                        null,
                        null,
                        null,
                        null,
                        null,
                        composer,
                        12779520,
                        48,
                        522076,
                    )
                    // Closes the node opened by startReusableNode. It must stay after
                    // SingleLineField so that the field is composed as a child of the column.
                    composer.end(true)
                } else {
                    // Taken when shouldExecute allows skipping: the whole group is jumped over,
                    // keeping the previous field and card.
                    composer.skipToGroupEnd()
                }
                return Unit
            }

            else -> {
                // Staggered-grid variant. It matches the list branch except that it adds no
                // padding and builds the handler with selector 0x2 instead of 0x1.
                scope as LazyStaggeredGridItemScopeImpl
                val composer = composerArg as GapComposer
                val changed = changedArg as Int
                if (composer.shouldExecute(changed and 0x11 != 0x10, changed and 0x1)) {
                    val modifier =
                        ModifierExtensionsKt.defaultCard_sW7UJKQ(
                            ClipKt.`shadow_s4CzXII$default`(
                                Modifier,
                                5.0f,
                                PelvoviaThemeKt.getPelvoviaShape(composer).card,
                                28,
                            ),
                            0L,
                            null,
                            null,
                            composer,
                            7,
                        )
                    // Column node that holds the search field
                    val measurePolicy = ColumnKt.columnMeasurePolicy(OffsetKt.Top, Alignment.Start, composer, 0)
                    val compositeKeyHash = composer.compositeKeyHashCode.hashCode()
                    val localMap = composer.currentCompositionLocalScope()
                    val materializedModifier = AbsoluteAlignment.materializeModifier(composer, modifier)
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(LayoutNode.Constructor)
                    } else {
                        composer.useNode()
                    }
                    Stack.set_impl(composer, measurePolicy, ComposeUiNode.Companion.SetMeasurePolicy)
                    Stack.set_impl(composer, localMap, ComposeUiNode.Companion.SetResolvedCompositionLocals)
                    Stack.set_impl(composer, compositeKeyHash, ComposeUiNode.Companion.SetCompositeKeyHash)
                    Stack.reconcile_impl(composer)
                    Stack.set_impl(composer, materializedModifier, ComposeUiNode.Companion.SetModifier)
                    val search = model.search.value as String
                    val modelChanged = composer.changedInstance(model)
                    var onValueChange = composer.rememberedValue()
                    if (modelChanged || onValueChange === Composer.Companion.Empty) {
                        onValueChange = ProductTabLambda1(model, 0x2)
                        composer.updateRememberedValue(onValueChange)
                    }
                    FieldsKt.SingleLineField(
                        search,
                        onValueChange as (String) -> Unit,
                        null,
                        false,
                        false,
                        "Поиск услуги",
                        null,
                        "Например: Вывоз мусора",
                        null,
                        false,
                        null,
                        `_lambda$_1766059115`,
                        null,
                        null,
                        null,
                        null,
                        null,
                        composer,
                        12779520,
                        48,
                        522076,
                    )
                    composer.end(true)
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
        }
    }
}
