/*
 * Branches 1, 3 and 5 of AppComposableLambda, moved here unchanged. R8 merged the bodies of library
 * lambdas into the app's class (1: the material3 menu item content with its trailing icon, 3: the
 * calendar's month layout); nothing in the app builds AppComposableLambda with these ids, and
 * their helpers (MenuKt's lambdas, the calendar's ItemCoordinatesStore) are private to those
 * libraries. Branch 5 is the restart block of PaymentCardItem, which stays out until the
 * autopayment screen lands. So this file stays out of the build (see the exclude list).
 */
package ru.pelvovia.kmp.client

import androidx.camera.core.`ImageCapture$$ExternalSyntheticOutline0`
import androidx.compose.foundation.layout.BoxKt
import androidx.compose.foundation.layout.BoxScopeInstance
import androidx.compose.foundation.layout.ColumnKt
import androidx.compose.foundation.layout.ColumnScopeInstance
import androidx.compose.foundation.layout.LayoutWeightElement
import androidx.compose.foundation.layout.OffsetKt
import androidx.compose.foundation.layout.RowKt
import androidx.compose.foundation.layout.SizeKt
import androidx.compose.material3.ContentColorKt
import androidx.compose.material3.MenuItemColors
import androidx.compose.material3.`MenuKt$$ExternalSyntheticLambda5`
import androidx.compose.material3.`MenuKt$$ExternalSyntheticLambda6`
import androidx.compose.runtime.Composer
import androidx.compose.runtime.GapComposer
import androidx.compose.runtime.Stack
import androidx.compose.runtime.internal.ComposableLambdaImpl
import androidx.compose.runtime.internal.Expect_jvmKt
import androidx.compose.ui.AbsoluteAlignment
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.ClipKt
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.node.LayoutNode
import androidx.compose.ui.layout.RulerKt
import com.kizitonwose.calendar.compose.ItemCoordinatesStore
import com.kizitonwose.calendar.core.CalendarMonth
import kotlinx.coroutines.`JobKt__JobKt$invokeOnCompletion$1`
import ru.pelvovia.kmp.client.ui.views.common.TopAppBarKt
import services.crm.payments.tinkoff.CrmTinkoffCardPayload

internal object AppComposableLambdaLibraryBranches {
    fun invoke(lambda: AppComposableLambda, p1: Any?, p2: Any?) {
        val classId = lambda.classId
        val flag = lambda.flag
        val first = lambda.first
        val second = lambda.second
        val third = lambda.third
        val empty = Composer.Companion.Empty
        val setCompositeKeyHash = ComposeUiNode.Companion.SetCompositeKeyHash
        val companion = Modifier.Companion
        val setModifier = ComposeUiNode.Companion.SetModifier
        val setResolvedCompositionLocals = ComposeUiNode.Companion.SetResolvedCompositionLocals
        val setMeasurePolicy = ComposeUiNode.Companion.SetMeasurePolicy
        val nodeConstructor = LayoutNode.Constructor
        when (classId) {
            1 -> {
                // Branch 1 lays out a menu item's content. flag picks enabled or disabled colors,
                // and the second slot is an optional trailing icon.
                val menuItemColors = first as MenuItemColors
                val function = second as Function2<*, *, *>?
                val composableLambdaImpl = third as ComposableLambdaImpl
                val composer = p1 as GapComposer
                val changedFlags = p2 as Int
                if (composer.shouldExecute((changedFlags and 3) != 2, changedFlags and 1)) {
                    // An empty replace group is recorded before the content, which keeps this
                    // position in the slot table constant.
                    composer.startReplaceGroup(-864297175)
                    composer.end(false)
                    val localContentColor = ContentColorKt.LocalContentColor
                    // For example, with flag false the text below is drawn in
                    // menuItemColors.disabledTextColor.
                    val textColor =
                        if (flag) menuItemColors.textColor
                        else menuItemColors.disabledTextColor
                    // Provides the chosen color as LocalContentColor for the remembered content
                    // lambda. That lambda receives both the trailing function and the third-slot
                    // content.
                    Stack.CompositionLocalProvider(
                        localContentColor.`defaultProvidedValue$androidx_compose_runtime_runtime`(textColor),
                        Expect_jvmKt.rememberComposableLambda(
                            -893579015,
                            `MenuKt$$ExternalSyntheticLambda5`(0, function, composableLambdaImpl),
                            composer
                        ),
                        composer,
                        56
                    )
                    // The trailing icon is composed only when a function is present, under its own
                    // content color, which follows the same enabled and disabled rule as the text.
                    if (function != null) {
                        composer.startReplaceGroup(-863399043)
                        val trailingIconColor =
                            if (flag) menuItemColors.trailingIconColor
                            else menuItemColors.disabledTrailingIconColor
                        Stack.CompositionLocalProvider(
                            localContentColor.`defaultProvidedValue$androidx_compose_runtime_runtime`(trailingIconColor),
                            Expect_jvmKt.rememberComposableLambda(
                                -782441013,
                                `MenuKt$$ExternalSyntheticLambda6`(function, 0),
                                composer
                            ),
                            composer,
                            56
                        )
                        composer.end(false)
                    } else {
                        // A null trailing icon still records an empty group, so adding or removing
                        // the icon does not shift later slots.
                        composer.startReplaceGroup(-863079991)
                        composer.end(false)
                    }
                } else {
                    composer.skipToGroupEnd()
                }
            }
            3 -> {
                // Branch 3 lays out one calendar month as a Column of week Rows, with each day in
                // its own Box. The day content comes from the third-slot lambda.
                val calendarMonth = first as CalendarMonth
                val function = second as ItemCoordinatesStore
                val composableLambdaImpl = third as ComposableLambdaImpl
                val composer = p1 as GapComposer
                val changedFlags = p2 as Int
                if (composer.shouldExecute((changedFlags and 3) != 2, changedFlags and 1)) {
                    // When flag is true the Column takes weight 1 from its parent and each Row
                    // shares the height equally; when it is false every level wraps its content
                    // height. For example, a five-week month with flag true gives each row one
                    // fifth of the column height.
                    val columnModifier = SizeKt.fillMaxWidth(companion, 1.0f)
                        .then(
                            if (flag) ColumnScopeInstance.`weight$default`(1.0f)
                            else SizeKt.`wrapContentHeight$default`(companion, null, 3)
                        )
                    // The Column uses the same node block as the Box above, but stores the key
                    // hash through init_impl instead of set_impl.
                    val columnMeasurePolicy = ColumnKt.columnMeasurePolicy(
                        OffsetKt.Top,
                        Alignment.Companion.Start,
                        composer,
                        0
                    )
                    val columnKeyHash = composer.compositeKeyHashCode.hashCode()
                    val columnLocalMap = composer.currentCompositionLocalScope()
                    val columnMaterialized = AbsoluteAlignment.materializeModifier(composer, columnModifier)
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(nodeConstructor)
                    } else {
                        composer.useNode()
                    }
                    Stack.set_impl(composer, columnMeasurePolicy, setMeasurePolicy)
                    Stack.set_impl(composer, columnLocalMap, setResolvedCompositionLocals)
                    Stack.init_impl(composer, columnKeyHash)
                    Stack.reconcile_impl(composer)
                    Stack.set_impl(composer, columnMaterialized, setModifier)
                    // The weeks are emitted inside one replace group that is closed by end(false)
                    // after the loop, before the Column node itself ends.
                    composer.startReplaceGroup(1492730795)
                    for ((i, week) in calendarMonth.weekDays.withIndex()) {
                        // The Row modifier is rebuilt for every week, using the same weight or
                        // wrap choice as the Column. LayoutWeightElement with fill true lets each
                        // row claim its full share.
                        val rowModifier = SizeKt.fillMaxWidth(companion, 1.0f)
                            .then(
                                if (flag) LayoutWeightElement(1.0f, true)
                                else SizeKt.`wrapContentHeight$default`(companion, null, 3)
                            )
                        val rowMeasurePolicy = RowKt.rowMeasurePolicy(
                            OffsetKt.Start,
                            Alignment.Companion.Top,
                            composer,
                            0
                        )
                        val rowKeyHash = composer.compositeKeyHashCode.hashCode()
                        val rowLocalMap = composer.currentCompositionLocalScope()
                        val rowMaterialized = AbsoluteAlignment.materializeModifier(composer, rowModifier)
                        composer.startReusableNode()
                        if (composer.inserting) {
                            composer.createNode(nodeConstructor)
                        } else {
                            composer.useNode()
                        }
                        Stack.set_impl(composer, rowMeasurePolicy, setMeasurePolicy)
                        Stack.set_impl(composer, rowLocalMap, setResolvedCompositionLocals)
                        Stack.init_impl(composer, rowKeyHash)
                        Stack.reconcile_impl(composer)
                        Stack.set_impl(composer, rowMaterialized, setModifier)
                        composer.startReplaceGroup(-386799768)
                        // Each day gets weight 1 inside its Row, so seven days divide the row
                        // width into seven equal clipped cells.
                        for ((j, day) in week.withIndex()) {
                            var modifier3: Modifier = ClipKt.clipToBounds(LayoutWeightElement(1.0f, true))
                            // The remembered onFirstDayPlaced callback is bound to the
                            // ItemCoordinatesStore and rebuilt only when that store changes. Every
                            // day cell has its own remember slot, because the lookup runs once per
                            // iteration.
                            val changed = composer.changed(function)
                            var rememberedValue = composer.rememberedValue()
                            if (changed || rememberedValue === empty) {
                                rememberedValue = `JobKt__JobKt$invokeOnCompletion$1`(
                                    1,
                                    function,
                                    ItemCoordinatesStore::class.java,
                                    "onFirstDayPlaced",
                                    "onFirstDayPlaced(Landroidx/compose/ui/layout/LayoutCoordinates;)V",
                                    0,
                                    8
                                )
                                composer.updateRememberedValue(rememberedValue)
                            }
                            val onFirstDayPlaced = rememberedValue as Function1<*, *>
                            // Only the very first day cell reports its placement.
                            if (i == 0 && j == 0) {
                                // For example, in a month whose first week is index 0, only the
                                // cell at week 0, day 0 attaches onPlaced; every other cell keeps
                                // the plain clipped modifier.
                                modifier3 = RulerKt.onPlaced(modifier3, onFirstDayPlaced)
                            }
                            val boxMeasurePolicy = BoxKt.maybeCachedBoxMeasurePolicy(
                                Alignment.Companion.TopStart,
                                false
                            )
                            val boxKeyHash = composer.compositeKeyHashCode.hashCode()
                            val boxLocalMap = composer.currentCompositionLocalScope()
                            val boxMaterialized = AbsoluteAlignment.materializeModifier(composer, modifier3)
                            composer.startReusableNode()
                            if (composer.inserting) {
                                composer.createNode(nodeConstructor)
                            } else {
                                composer.useNode()
                            }
                            Stack.set_impl(composer, boxMeasurePolicy, setMeasurePolicy)
                            Stack.set_impl(composer, boxLocalMap, setResolvedCompositionLocals)
                            Stack.init_impl(composer, boxKeyHash)
                            Stack.reconcile_impl(composer)
                            Stack.set_impl(composer, boxMaterialized, setModifier)
                            // The day content is invoked inside the Box with BoxScopeInstance as
                            // its receiver, then end(true) closes that day's Box node.
                            composableLambdaImpl.invoke(BoxScopeInstance.INSTANCE, day, composer, 6)
                            composer.end(true)
                        }
                        // end(false) closes the week's day group, and end(true) then closes the
                        // Row node. Reversing these would unbalance the composer's group stack.
                        composer.end(false)
                        composer.end(true)
                    }
                    composer.end(false)
                    composer.end(true)
                } else {
                    composer.skipToGroupEnd()
                }
            }
            5 -> {
                // Branch 5 forwards the card payload, flag and two optional callbacks to
                // PaymentCardItem, with flags again taken from updateChangedFlags(1) rather than
                // p2.
                val crmTinkoffCardPayload = first as CrmTinkoffCardPayload?
                val function = second as (() -> Unit)?
                val function3 = third as (() -> Unit)?
                val composer = p1 as Composer
                val updateChangedFlags = androidx.compose.runtime.updateChangedFlags(1)
                composable4<CrmTinkoffCardPayload, Boolean, () -> Unit, () -> Unit>(paymentCardItem).invoke(
                    crmTinkoffCardPayload!!,
                    flag,
                    function!!,
                    function3!!,
                    composer,
                    updateChangedFlags
                )
            }
            else -> Unit
        }
    }
}
