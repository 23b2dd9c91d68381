/*
 * Renders one row of a lazy list from an untyped items list, with classId selecting the row kind.
 * Value 0 shows a MarketplaceProductPayload through ProductListItem inside a padded Box; any other
 * value shows a CrmPaymentPayload through OnlinePayments.OnlinePaymentListItem. Both paths first
 * build a dirty mask from the scope and index comparisons and skip when it permits. Otherwise they
 * open a replace group keyed per branch, draw the row and close the group.
 */
package ru.pelvovia.kmp.client.ui.screens.main.home.marketplace

import androidx.compose.foundation.layout.BoxKt
import androidx.compose.foundation.layout.OffsetKt
import androidx.compose.foundation.lazy.LazyItemScopeImpl
import androidx.compose.runtime.GapComposer
import androidx.compose.runtime.Stack
import androidx.compose.ui.AbsoluteAlignment
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.node.LayoutNode

import ru.pelvovia.kmp.client.ui.screens.main.home.payments.OnlinePayments

import services.crm.payments.CrmPaymentPayload
import services.marketplace.MarketplaceProductPayload

/**
 * items is typed with a star projection, so its element type must match classId. A mismatched
 * element throws ClassCastException when its row is drawn.
 */
class ProductTabProductItemContent(
    private val classId: Int,
    private val items: ArrayList<*>,
) : Function4<Any?, Any?, Any?, Any?, Any> {
    override fun invoke(
        scope: Any?,
        indexArg: Any?,
        composerArg: Any?,
        changedArg: Any?,
    ): Any {
        when (classId) {
            0 -> {
                val itemScope = scope as LazyItemScopeImpl
                val index = (indexArg as Number).toInt()
                val composer = composerArg as GapComposer
                val changed = (changedArg as Number).toInt()
                var dirty = changed
                // Only unset caller bits are filled in. For example, changed = 0x0 with the scope
                // changed and the index unchanged gives dirty = 0x4 or 0x10 = 0x14.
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
                // Skipping is possible only when dirty and 0x93 equals 0x92. The 0x14 case above
                // always runs.
                if (composer.shouldExecute(dirty and 0x93 != 0x92, dirty and 0x1)) {
                    // The cast throws ClassCastException if this list holds anything other than
                    // products.
                    val product = items[index] as MarketplaceProductPayload
                    composer.startReplaceGroup(-1927685843)
                    // Box node with horizontal padding around the product item
                    val modifier = OffsetKt.`padding_VpY3zN4$default`(Modifier, 10.0f, 0.0f, 2)
                    val measurePolicy = BoxKt.maybeCachedBoxMeasurePolicy(Alignment.TopStart, false)
                    val compositeKeyHash = composer.compositeKeyHashCode.hashCode()
                    val localMap = composer.currentCompositionLocalScope()
                    val materializedModifier = AbsoluteAlignment.materializeModifier(composer, modifier)
                    // A new LayoutNode is created on first composition and reused afterwards. The
                    // setters that follow write the measure policy, locals, key hash and modifier
                    // onto it.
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
                    // Only the scope slot is forwarded. For example, dirty = 0x92 passes 0x92 and
                    // 0xe = 0x2.
                    ProductListItem(itemScope, product, composer, dirty and 0xe)
                    // The node is closed before the replace group, the reverse of the order in
                    // which they were opened. ProductListItem therefore ends up inside the Box.
                    composer.end(true)
                    composer.end(false)
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }

            else -> {
                val itemScope = scope as LazyItemScopeImpl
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
                    // The cast throws ClassCastException if this list holds anything other than
                    // payments.
                    val payment = items[index] as CrmPaymentPayload
                    composer.startReplaceGroup(265715696)
                    // and and or are infix functions of equal precedence and apply left to right,
                    // giving (dirty and 0xe) or 0x180. For example, dirty = 0x22 yields 0x182.
                    OnlinePayments.OnlinePaymentListItem(itemScope, payment, composer, dirty and 0xe or 0x180)
                    // Closes the replace group. This branch emits no wrapping node, so there is no
                    // node to end first.
                    composer.end(false)
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
        }
    }
}
