/*
 * Renders six different composable bodies through one class, and the integer classId chosen at
 * construction decides which body invoke runs. Each instance keeps three untyped slots and one
 * boolean, and every branch casts those slots to the types it needs. Compose calls invoke with the
 * composer as p1 and the changed-flags integer as p2. Most branches check those flags, then either
 * build layout nodes by hand with a fixed start, set, reconcile and end sequence or skip to the
 * group end. Branches 2 and 5 only forward their slots to another composable.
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
import androidx.compose.material3.TextKt
import androidx.compose.runtime.Composer
import androidx.compose.runtime.DerivedSnapshotState
import androidx.compose.runtime.GapComposer
import androidx.compose.runtime.Stack
import androidx.compose.runtime.State
import androidx.compose.runtime.internal.ComposableLambdaImpl
import androidx.compose.runtime.internal.Expect_jvmKt
import androidx.compose.ui.AbsoluteAlignment
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.ClipKt
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.node.LayoutNode
import androidx.compose.ui.layout.RulerKt
import androidx.compose.ui.text.TextStyle
import androidx.lifecycle.LifecycleOwner
import androidx.navigationevent.compose.NavigationEventState

import com.google.android.gms.internal.mlkit_vision_barcode.zzva
import com.google.crypto.tink.subtle.Hex
import com.kizitonwose.calendar.compose.ItemCoordinatesStore
import com.kizitonwose.calendar.core.CalendarMonth

import common.ui.components.custom.CustomHorizontalDividerKt
import common.ui.components.custom.CustomProgressKt
import common.ui.components.form.FieldsKt
import common.ui.components.form.`SwitchesKt$PrimarySwitch$lambda$0$$inlined$noRippleClickable$default$1`
import common.ui.components.over.`CameraViewKt$$ExternalSyntheticLambda9`
import common.ui.theme.PelvoviaColorRoles
import common.ui.theme.PelvoviaThemeKt
import common.ui.utilities.extensions.ModifierExtensionsKt
import common.ui.utilities.extensions.`NoRippleKt$noRippleClickable$1`

import io.github.melmerex.vortex.navigator.Navigator
import io.github.melmerex.vortex.screen.ScreenRenderKt

import kotlinx.coroutines.`JobKt__JobKt$invokeOnCompletion$1`

import ru.pelvovia.kmp.client.ui.screens.main.home.stories.Story
import ru.pelvovia.kmp.client.ui.views.common.TopAppBarKt
import ru.pelvovia.kmp.client.ui.views.common.dialog.MarketingConsentModel

import services.auth.`AuthApi$$ExternalSyntheticLambda3`
import services.crm.payments.tinkoff.CrmTinkoffCardPayload

// Several composable lambda bodies sharing one class; classId selects the body.
class AppComposableLambda : Function2<Any?, Any?, Unit> {
    /**
     * Selects the branch in invoke: 0 to 5 each have a branch, and every other value, negative
     * ones included, falls into the else branch.
     */
    @JvmField
    val classId: Int

    /**
     * Boolean whose meaning depends on the branch: whether the consent dialog may show, whether a
     * menu item is enabled, whether calendar rows take weights, whether a radio button is
     * selected, or a value forwarded to a callee.
     */
    @JvmField
    val flag: Boolean

    /**
     * The three untyped slots are cast inside invoke, so a slot holding the wrong type for the
     * chosen classId throws ClassCastException only when the lambda is first composed, not at
     * construction.
     */
    @JvmField
    val first: Any?

    @JvmField
    val second: Any?

    @JvmField
    val third: Any?

    constructor(first: Any?, flag: Boolean, second: Function<*>?, third: Any?, classId: Int) {
        // Stores a general Function in the second slot, unlike the overloads that take no-argument
        // callbacks.
        this.classId = classId
        this.first = first
        this.flag = flag
        this.second = second
        this.third = third
    }

    /**
     * Takes two optional no-argument callbacks for the second and third slots; changedFlags is not
     * stored in any field.
     */
    constructor(
        first: Any?,
        flag: Boolean,
        second: (() -> Unit)?,
        third: (() -> Unit)?,
        changedFlags: Int,
        classId: Int
    ) {
        this.classId = classId
        this.first = first
        this.flag = flag
        this.second = second
        this.third = third
    }

    /**
     * Same five stored values as the other overloads, but takes classId first and flag last.
     */
    constructor(classId: Int, first: Any?, second: Any?, third: Any?, flag: Boolean) {
        this.classId = classId
        this.flag = flag
        this.first = first
        this.second = second
        this.third = third
    }

    /**
     * Always builds branch 4, the radio option row: the callback goes in the first slot, the
     * subtitle in the second and the title in the third. This matches the casts that branch makes.
     */
    constructor(function: (() -> Unit)?, subtitle: String?, flag: Boolean, title: String?) {
        this.classId = 4
        this.first = function
        this.second = subtitle
        this.flag = flag
        this.third = title
    }

    /**
     * p1 must be the composer, because every branch casts it to GapComposer. p2 must be an Int for
     * the branches that read it; branches 2 and 5 never read p2.
     */
    override operator fun invoke(p1: Any?, p2: Any?) {
        // These values are read once here so that all branches share them. Composer.Empty is the
        // sentinel that rememberedValue returns when a slot has never been written.
        val empty = Composer.Companion.Empty
        val setCompositeKeyHash = ComposeUiNode.Companion.SetCompositeKeyHash
        val companion = Modifier.Companion
        val setModifier = ComposeUiNode.Companion.SetModifier
        val setResolvedCompositionLocals = ComposeUiNode.Companion.SetResolvedCompositionLocals
        val setMeasurePolicy = ComposeUiNode.Companion.SetMeasurePolicy
        val nodeConstructor = LayoutNode.Constructor
        // Every branch except 2 and 5 wraps its content in the same check. If the low two flag
        // bits equal 2, meaning nothing changed, and the composer is skipping, skipToGroupEnd
        // keeps the previous output. For example, flags 2 give 2 and 3 = 2, so the body can be
        // skipped, while flags 1 give 1, so it runs.
        when (classId) {
            0 -> {
                // Branch 0 draws the current screen in a Box and, when flag is true and a session
                // exists, adds the marketing consent logic on top.
                val session = first as Session?
                val lifecycleOwner = second as LifecycleOwner
                val navigator = third as Navigator
                val composer = p1 as GapComposer
                val changedFlags = p2 as Int
                if (composer.shouldExecute(changedFlags and 1, (changedFlags and 3) != 2)) {
                    // A top-start, non-propagating Box measure policy, which is cached, so
                    // repeated calls do not allocate a new one.
                    val measurePolicy = BoxKt.maybeCachedBoxMeasurePolicy(Alignment.Companion.TopStart, false)
                    val keyHash = composer.compositeKeyHashCode.hashCode()
                    val localMap = composer.currentCompositionLocalScope()
                    val materialized = AbsoluteAlignment.materializeModifier(composer, companion)
                    // A layout node is created only while the composer is inserting. On
                    // recomposition useNode moves to the existing node, and the set_impl calls
                    // that follow push the measure policy, locals, key hash and modifier onto it.
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(nodeConstructor)
                    } else {
                        composer.useNode()
                    }
                    Stack.set_impl(composer, measurePolicy, setMeasurePolicy)
                    Stack.set_impl(composer, localMap, setResolvedCompositionLocals)
                    Stack.set_impl(composer, keyHash, setCompositeKeyHash)
                    // reconcile_impl runs after the key hash is set and before the modifier is
                    // set; every node block in this class keeps this same order.
                    Stack.reconcile_impl(composer)
                    Stack.set_impl(composer, materialized, setModifier)
                    // Story screens are rendered with transitions, all others without.
                    if ((navigator.`$$delegate_0`.parentStack as DerivedSnapshotState<*>).value is Story) {
                        // Each branch of the if opens its own replace group with a different key.
                        // This lets the composer swap the transition renderer for the
                        // no-transition one without mixing their slots.
                        composer.startReplaceGroup(-1904652823)
                        ScreenRenderKt.CurrentScreen(navigator, null, false, null, null, null, composer, 24584, 238)
                        composer.end(false)
                    } else {
                        composer.startReplaceGroup(-1904648970)
                        ScreenRenderKt.CurrentScreenNoTransitions(navigator, false, null, composer, 56)
                        composer.end(false)
                    }
                    // end(true) closes the node opened by startReusableNode, so the Box ends here
                    // and the consent logic below is placed after it rather than inside it.
                    composer.end(true)
                    // Requires both flag and a non-null session. If either is missing, an empty
                    // group is recorded so that the group structure stays the same shape from one
                    // recomposition to the next.
                    if (flag && session != null) {
                        composer.startReplaceGroup(470951994)
                        // The OK dialog is composed only while the user has no recorded marketing
                        // consent; once the value is set, the empty group takes its place.
                        if (session.me.marketingConsent == null) {
                            composer.startReplaceGroup(470989008)
                            Hex.MarketingConsentOkDialog(0, composer)
                            composer.end(false)
                        } else {
                            composer.startReplaceGroup(471052434)
                            composer.end(false)
                        }
                        // The effect callback is rebuilt only when a different lifecycleOwner
                        // instance arrives or the slot is still Empty; otherwise the remembered
                        // one is reused across recompositions.
                        val changedInstance = composer.changedInstance(lifecycleOwner)
                        var rememberedValue = composer.rememberedValue()
                        if (changedInstance || rememberedValue === empty) {
                            rememberedValue = `AuthApi$$ExternalSyntheticLambda3`(17, lifecycleOwner)
                            composer.updateRememberedValue(rememberedValue)
                        }
                        // Keyed on lifecycleOwner, so the effect is disposed and started again
                        // whenever the owner changes.
                        Stack.DisposableEffect(lifecycleOwner, rememberedValue as Function1<*, *>, composer)
                        composer.end(false)
                    } else {
                        composer.startReplaceGroup(471682354)
                        composer.end(false)
                    }
                } else {
                    // Skipping leaves both the Box and the consent groups exactly as they were
                    // last composed.
                    composer.skipToGroupEnd()
                }
            }
            1 -> {
                // Branch 1 lays out a menu item's content. flag picks enabled or disabled colors,
                // and the second slot is an optional trailing icon.
                val menuItemColors = first as MenuItemColors
                val function = second as Function2<*, *, *>?
                val composableLambdaImpl = third as ComposableLambdaImpl
                val composer = p1 as GapComposer
                val changedFlags = p2 as Int
                if (composer.shouldExecute(changedFlags and 1, (changedFlags and 3) != 2)) {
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
            2 -> {
                // Branch 2 forwards the navigation event state, flag and the two optional
                // callbacks to NavigationBackHandler without any skip check.
                val navigationEventState = first as NavigationEventState<*>
                val function1 = second as (() -> Unit)?
                val function2 = third as (() -> Unit)?
                val composer = p1 as GapComposer
                // The changed flags come from updateChangedFlags(1) instead of p2, so the caller's
                // flags never reach NavigationBackHandler.
                val updateChangedFlags = Stack.updateChangedFlags(1)
                zzva.NavigationBackHandler(
                    navigationEventState,
                    flag,
                    function1,
                    function2,
                    composer,
                    updateChangedFlags
                )
            }
            3 -> {
                // Branch 3 lays out one calendar month as a Column of week Rows, with each day in
                // its own Box. The day content comes from the third-slot lambda.
                val calendarMonth = first as CalendarMonth
                val function = second as ItemCoordinatesStore
                val composableLambdaImpl = third as ComposableLambdaImpl
                val composer = p1 as GapComposer
                val changedFlags = p2 as Int
                if (composer.shouldExecute(changedFlags and 1, (changedFlags and 3) != 2)) {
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
            4 -> {
                // Branch 4 draws a selectable option: a title row with a radio button, plus an
                // optional subtitle underneath, all clickable without a ripple.
                val function = first as (() -> Unit)?
                val subtitle = second as String?
                val title = third as String?
                val composer = p1 as GapComposer
                val changedFlags = p2 as Int
                if (composer.shouldExecute(changedFlags and 1, (changedFlags and 3) != 2)) {
                    // The no-ripple click wraps the whole Column, so tapping the title or the
                    // subtitle both invoke the first-slot callback, which may be null.
                    val noRippleClickable = `NoRippleKt$noRippleClickable$1`(3, function)
                    val columnModifier = AbsoluteAlignment.`composed$default`(companion, noRippleClickable)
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
                    Stack.set_impl(composer, columnKeyHash, setCompositeKeyHash)
                    Stack.reconcile_impl(composer)
                    Stack.set_impl(composer, columnMaterialized, setModifier)
                    val vertical = Alignment.Companion.CenterVertically
                    // The title Row centers its children vertically, so the radio button and the
                    // medium16 title share one baseline band.
                    val rowMeasurePolicy = RowKt.rowMeasurePolicy(OffsetKt.Start, vertical, composer, 48)
                    val rowKeyHash = composer.compositeKeyHashCode.hashCode()
                    val rowLocalMap = composer.currentCompositionLocalScope()
                    val rowMaterialized = AbsoluteAlignment.materializeModifier(composer, companion)
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(nodeConstructor)
                    } else {
                        composer.useNode()
                    }
                    Stack.set_impl(composer, rowMeasurePolicy, setMeasurePolicy)
                    Stack.set_impl(composer, rowLocalMap, setResolvedCompositionLocals)
                    `ImageCapture$$ExternalSyntheticOutline0`.m(rowKeyHash, composer, setCompositeKeyHash, composer)
                    Stack.set_impl(composer, rowMaterialized, setModifier)
                    // flag drives the selected state of the radio button; the Row node closes
                    // right after the title.
                    FieldsKt.CustomRadioButton_aWONUgI(flag, companion, 0.0f, 0L, 0L, composer, 0)
                    val medium16 = PelvoviaThemeKt.getPelvoviaTypography(composer).medium16
                    TextKt.Text_Nvy7gAk(
                        title,
                        ModifierExtensionsKt.smallStartPadding(composer, companion),
                        0L, 0L, null, 0L, null, 0L, 0, false, 0, 0,
                        medium16, composer, 0, 0, 131068
                    )
                    composer.end(true)
                    // The two keys differ by one, so showing or hiding the subtitle replaces the
                    // group instead of reusing the text's slots. Both paths are closed by the
                    // shared end(false) below.
                    if (subtitle == null) {
                        composer.startReplaceGroup(1317205401)
                    } else {
                        composer.startReplaceGroup(1317205402)
                        // The subtitle uses regular14, recolored with the theme's textSecondary
                        // role read from LocalPelvoviaColors.
                        val style = TextStyle.`copy_p1EtxEg$default`(
                            PelvoviaThemeKt.getPelvoviaTypography(composer).regular14,
                            (composer.consume(PelvoviaThemeKt.LocalPelvoviaColors) as PelvoviaColorRoles).textSecondary,
                            0L, null, null, 0L, null, 0L, null, 16777214
                        )
                        // A 34 start offset plus a small top padding set the subtitle apart from
                        // the radio row, and the 34 applies only to the subtitle.
                        TextKt.Text_Nvy7gAk(
                            subtitle,
                            ModifierExtensionsKt.littleTopPadding(
                                composer,
                                OffsetKt.`padding_qDBjuR0$default`(companion, 34.0f, 0.0f, 0.0f, 0.0f, 14)
                            ),
                            0L, 0L, null, 0L, null, 0L, 0, false, 0, 0,
                            style, composer, 0, 0, 131068
                        )
                    }
                    // Closes whichever subtitle group was opened, and then end(true) closes the
                    // Column node.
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
                val composer = p1 as GapComposer
                val updateChangedFlags = Stack.updateChangedFlags(1)
                TopAppBarKt.PaymentCardItem(
                    crmTinkoffCardPayload,
                    flag,
                    function,
                    function3,
                    composer,
                    updateChangedFlags
                )
            }
            else -> {
                // The else branch, used for any classId other than 0 to 5, draws the marketing
                // consent card. The first slot must be a State holding a Boolean, the second a
                // one-argument function and the third the consent model.
                val state = first as State<*>
                val function = second as Function1<*, *>
                val marketingConsentModel = third as MarketingConsentModel
                val composer = p1 as GapComposer
                val changedFlags = p2 as Int
                if (composer.shouldExecute(changedFlags and 1, (changedFlags and 3) != 2)) {
                    // Builds the card modifier inside out: a shadow of 10, then scrolling with
                    // insets, then the card background and shape.
                    val columnModifier = ModifierExtensionsKt.defaultCard_sW7UJKQ(
                        ModifierExtensionsKt.scrollableAndInsets(
                            ClipKt.`shadow_s4CzXII$default`(companion, 10.0f, null, 30),
                            null,
                            composer,
                            1
                        ),
                        0L, null, null, composer, 7
                    )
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
                    Stack.set_impl(composer, columnKeyHash, setCompositeKeyHash)
                    Stack.reconcile_impl(composer)
                    Stack.set_impl(composer, columnMaterialized, setModifier)
                    // The heading and the paragraph explain that consent to advertising messages
                    // is requested in order to comply with Russian advertising law.
                    TextKt.Text_Nvy7gAk(
                        "Уважаемый пользователь!",
                        null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0,
                        CustomHorizontalDividerKt.getH3(PelvoviaThemeKt.getPelvoviaTypography(composer), composer),
                        composer, 6, 0, 131070
                    )
                    val paragraphSmallLineHeight = CustomHorizontalDividerKt.getParagraphSmallLineHeight(
                        PelvoviaThemeKt.getPelvoviaTypography(composer),
                        composer
                    )
                    TextKt.Text_Nvy7gAk(
                        "В целях исполнения российского законодательства о рекламе просим выразить своё согласие/несогласие на получение рекламной информации.",
                        ModifierExtensionsKt.mediumTopPadding(composer, companion),
                        0L, 0L, null, 0L, null, 0L, 0, false, 0, 0,
                        paragraphSmallLineHeight, composer, 6, 0, 131068
                    )
                    // state.value is cast to Boolean and drives the progress wrapper; a
                    // non-Boolean value throws here. The wrapped content lambda is remembered
                    // under a fixed key and captures the function, the state, the model and flag.
                    CustomProgressKt.CustomProgressWrapper(
                        state.value as Boolean,
                        null,
                        null,
                        null,
                        Expect_jvmKt.rememberComposableLambda(
                            1501174839,
                            `CameraViewKt$$ExternalSyntheticLambda9`(3, function, state, marketingConsentModel, flag),
                            composer
                        ),
                        composer,
                        24576,
                        14
                    )
                    val paragraphSmallLineHeight1 = CustomHorizontalDividerKt.getParagraphSmallLineHeight(
                        PelvoviaThemeKt.getPelvoviaTypography(composer),
                        composer
                    )
                    // A closing note tells the user the decision can be changed later in profile
                    // settings.
                    TextKt.Text_Nvy7gAk(
                        "Вы всегда сможете изменить это решение в настройках своего профиля.",
                        ModifierExtensionsKt.smallTopPadding(composer, companion),
                        0L, 0L, null, 0L, null, 0L, 0, false, 0, 0,
                        paragraphSmallLineHeight1, composer, 6, 0, 131068
                    )
                    val rowModifier = SizeKt.fillMaxWidth(
                        ModifierExtensionsKt.mediumTopPadding(composer, companion),
                        1.0f
                    )
                    // The OK row spans the full width and centers its content horizontally.
                    val rowMeasurePolicy = RowKt.rowMeasurePolicy(
                        OffsetKt.Center,
                        Alignment.Companion.Top,
                        composer,
                        6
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
                    `ImageCapture$$ExternalSyntheticOutline0`.m(rowKeyHash, composer, setCompositeKeyHash, composer)
                    Stack.set_impl(composer, rowMaterialized, setModifier)
                    val h3Brand = CustomHorizontalDividerKt.getH3Brand(
                        PelvoviaThemeKt.getPelvoviaTypography(composer),
                        composer
                    )
                    // The OK text is clickable without a ripple, and the click wrapper receives
                    // the consent model and flag.
                    TextKt.Text_Nvy7gAk(
                        "ОК",
                        AbsoluteAlignment.`composed$default`(
                            companion,
                            `SwitchesKt$PrimarySwitch$lambda$0$$inlined$noRippleClickable$default$1`(
                                marketingConsentModel,
                                flag,
                                2
                            )
                        ),
                        0L, 0L, null, 0L, null, 0L, 0, false, 0, 0,
                        h3Brand, composer, 6, 0, 131068
                    )
                    // The first end(true) closes the OK Row node and the second closes the card
                    // Column node, in the reverse order of their creation.
                    composer.end(true)
                    composer.end(true)
                } else {
                    composer.skipToGroupEnd()
                }
            }
        }
    }
}
