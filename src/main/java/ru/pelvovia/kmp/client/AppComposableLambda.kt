/*
 * Renders six different composable bodies through one class, and the integer classId chosen at
 * construction decides which body invoke runs. Each instance keeps three untyped slots and one
 * boolean, and every branch casts those slots to the types it needs. Compose calls invoke with the
 * composer as p1 and the changed-flags integer as p2. Most branches check those flags, then either
 * build layout nodes by hand with a fixed start, set, reconcile and end sequence or skip to the
 * group end. Branches 2 and 5 only forward their slots to another composable.
 */
// Updater, ComposeUiNode and maybeCachedBoxMeasurePolicy are published for inlined code only.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
@file:OptIn(InternalComposeApi::class)

package ru.pelvovia.kmp.client

import common.ui.utilities.composableOf
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.columnMeasurePolicy
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.maybeCachedBoxMeasurePolicy
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.rowMeasurePolicy
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.DisposableEffectScope
import androidx.compose.runtime.InternalComposeApi
import androidx.compose.runtime.State
import androidx.compose.runtime.Updater
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.materialize
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp
import androidx.lifecycle.LifecycleOwner
import androidx.navigationevent.compose.NavigationBackHandler
import androidx.navigationevent.compose.NavigationEventState

import common.ui.components.custom.CustomProgressWrapper
import common.ui.components.custom.h3
import common.ui.components.custom.h3Brand
import common.ui.components.custom.paragraphSmallLineHeight
import common.ui.components.form.CustomRadioButton
import common.ui.components.over.MarketingConsentContent
import common.ui.theme.LocalPelvoviaColors
import common.ui.theme.PelvoviaColorRoles
import common.ui.theme.pelvoviaTypography
import common.ui.utilities.extensions.defaultCard
import common.ui.utilities.extensions.littleTopPadding
import common.ui.utilities.extensions.mediumTopPadding
import common.ui.utilities.extensions.noRippleClickable
import common.ui.utilities.extensions.scrollableAndInsets
import common.ui.utilities.extensions.smallStartPadding
import common.ui.utilities.extensions.smallTopPadding

import io.github.melmerex.vortex.navigator.Navigator
import io.github.melmerex.vortex.screen.CurrentScreen
import io.github.melmerex.vortex.screen.CurrentScreenNoTransitions
import io.github.melmerex.vortex.screen.Screen

import ru.pelvovia.kmp.client.ui.views.common.dialog.MarketingConsentModel
import ru.pelvovia.kmp.client.ui.views.common.dialog.MarketingConsentOkDialog


// Several composable lambda bodies sharing one class; classId selects the body.
class AppComposableLambda : Function2<Any?, Any?, Unit> {
    /**
     * Selects the branch in invoke: 0, 2 and 4 each have a branch, and every other value,
     * negative ones included, falls into the else branch. (Branches 1 and 3 held library bodies
     * that R8 merged in, and branch 5 the restart of PaymentCardItem, which stays out until the
     * autopayment screen lands; they stand in AppComposableLambdaLibraryBranches.kt, out of the
     * build.)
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
     * p1 must be the composer, because every branch casts it to Composer. p2 must be an Int for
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
        val nodeConstructor = ComposeUiNode.Constructor
        val reconcile = ComposeUiNode.ApplyOnDeactivatedNodeAssertion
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
                val composer = p1 as Composer
                val changedFlags = p2 as Int
                if (composer.shouldExecute((changedFlags and 3) != 2, changedFlags and 1)) {
                    // A top-start, non-propagating Box measure policy, which is cached, so
                    // repeated calls do not allocate a new one.
                    val measurePolicy = maybeCachedBoxMeasurePolicy(Alignment.Companion.TopStart, false)
                    val keyHash = composer.compositeKeyHashCode.hashCode()
                    val localMap = composer.currentCompositionLocalMap
                    val materialized = composer.materialize(companion)
                    // A layout node is created only while the composer is inserting. On
                    // recomposition useNode moves to the existing node, and the set_impl calls
                    // that follow push the measure policy, locals, key hash and modifier onto it.
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(nodeConstructor)
                    } else {
                        composer.useNode()
                    }
                    Updater<ComposeUiNode>(composer).set(measurePolicy, setMeasurePolicy)
                    Updater<ComposeUiNode>(composer).set(localMap, setResolvedCompositionLocals)
                    Updater<ComposeUiNode>(composer).set(keyHash, setCompositeKeyHash)
                    // reconcile_impl runs after the key hash is set and before the modifier is
                    // set; every node block in this class keeps this same order.
                    Updater<ComposeUiNode>(composer).reconcile(reconcile)
                    Updater<ComposeUiNode>(composer).set(materialized, setModifier)
                    // Story screens are rendered with transitions, all others without. Story is
                    // the only screen that names its own transitions, so the check reads them
                    // (the stories section, which holds Story, is not built yet).
                    if ((navigator.lastItem as? Screen)?.onAppearTransition != null) {
                        // Each branch of the if opens its own replace group with a different key.
                        // This lets the composer swap the transition renderer for the
                        // no-transition one without mixing their slots.
                        composer.startReplaceGroup(-1904652823)
                        composable1<Navigator>(currentScreen).invoke(navigator, composer, 0)
                        composer.endReplaceGroup()
                    } else {
                        composer.startReplaceGroup(-1904648970)
                        composable1<Navigator>(currentScreenNoTransitions).invoke(navigator, composer, 0)
                        composer.endReplaceGroup()
                    }
                    // end(true) closes the node opened by startReusableNode, so the Box ends here
                    // and the consent logic below is placed after it rather than inside it.
                    composer.endNode()
                    // Requires both flag and a non-null session. If either is missing, an empty
                    // group is recorded so that the group structure stays the same shape from one
                    // recomposition to the next.
                    if (flag && session != null) {
                        composer.startReplaceGroup(470951994)
                        // The OK dialog is composed only while the user has no recorded marketing
                        // consent; once the value is set, the empty group takes its place.
                        if (session.me.marketingConsent == null) {
                            composer.startReplaceGroup(470989008)
                            composable0<Unit>(marketingConsentOkDialog).invoke(composer, 0)
                            composer.endReplaceGroup()
                        } else {
                            composer.startReplaceGroup(471052434)
                            composer.endReplaceGroup()
                        }
                        // The effect callback is rebuilt only when a different lifecycleOwner
                        // instance arrives or the slot is still Empty; otherwise the remembered
                        // one is reused across recompositions.
                        val changedInstance = composer.changedInstance(lifecycleOwner)
                        var rememberedValue = composer.rememberedValue()
                        if (changedInstance || rememberedValue === empty) {
                            // Adds the resume observer (AppLambda12) to the owner's lifecycle;
                            // AppOnDispose2 case 0 removes it when the effect leaves.
                            rememberedValue = { _: DisposableEffectScope ->
                                val observer = AppLambda12()
                                lifecycleOwner.lifecycle.addObserver(observer)
                                AppOnDispose2(0, lifecycleOwner, observer)
                            }
                            composer.updateRememberedValue(rememberedValue)
                        }
                        // Keyed on lifecycleOwner, so the effect is disposed and started again
                        // whenever the owner changes.
                        @Suppress("UNCHECKED_CAST")
                        composable2<Any?, DisposableEffectScope.() -> DisposableEffectResult>(disposableEffect).invoke(
                            lifecycleOwner,
                            rememberedValue as DisposableEffectScope.() -> DisposableEffectResult,
                            composer,
                            0
                        )
                        composer.endReplaceGroup()
                    } else {
                        composer.startReplaceGroup(471682354)
                        composer.endReplaceGroup()
                    }
                } else {
                    // Skipping leaves both the Box and the consent groups exactly as they were
                    // last composed.
                    composer.skipToGroupEnd()
                }
            }
            2 -> {
                // Branch 2 forwards the navigation event state, flag and the two optional
                // callbacks to NavigationBackHandler without any skip check.
                val navigationEventState = first as NavigationEventState<*>
                val function1 = second as (() -> Unit)?
                val function2 = third as (() -> Unit)?
                val composer = p1 as Composer
                // The changed flags come from updateChangedFlags(1) instead of p2, so the caller's
                // flags never reach NavigationBackHandler.
                val updateChangedFlags = androidx.compose.runtime.updateChangedFlags(1)
                composable4<NavigationEventState<*>, Boolean, (() -> Unit)?, (() -> Unit)?>(navigationBackHandler).invoke(
                    navigationEventState,
                    flag,
                    function1,
                    function2,
                    composer,
                    updateChangedFlags
                )
            }
            4 -> {
                // Branch 4 draws a selectable option: a title row with a radio button, plus an
                // optional subtitle underneath, all clickable without a ripple.
                val function = first as (() -> Unit)?
                val subtitle = second as String?
                val title = third as String?
                val composer = p1 as Composer
                val changedFlags = p2 as Int
                if (composer.shouldExecute((changedFlags and 3) != 2, changedFlags and 1)) {
                    // The no-ripple click wraps the whole Column, so tapping the title or the
                    // subtitle both invoke the first-slot callback, which may be null.
                    val columnModifier = companion.noRippleClickable { function?.invoke() }
                    val columnMeasurePolicy = composable2<Arrangement.Vertical, Alignment.Horizontal, MeasurePolicy>(columnPolicy).invoke(
                        Arrangement.Top,
                        Alignment.Companion.Start,
                        composer,
                        0
                    )
                    val columnKeyHash = composer.compositeKeyHashCode.hashCode()
                    val columnLocalMap = composer.currentCompositionLocalMap
                    val columnMaterialized = composer.materialize(columnModifier)
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(nodeConstructor)
                    } else {
                        composer.useNode()
                    }
                    Updater<ComposeUiNode>(composer).set(columnMeasurePolicy, setMeasurePolicy)
                    Updater<ComposeUiNode>(composer).set(columnLocalMap, setResolvedCompositionLocals)
                    Updater<ComposeUiNode>(composer).set(columnKeyHash, setCompositeKeyHash)
                    Updater<ComposeUiNode>(composer).reconcile(reconcile)
                    Updater<ComposeUiNode>(composer).set(columnMaterialized, setModifier)
                    val vertical = Alignment.Companion.CenterVertically
                    // The title Row centers its children vertically, so the radio button and the
                    // medium16 title share one baseline band.
                    val rowMeasurePolicy = composable2<Arrangement.Horizontal, Alignment.Vertical, MeasurePolicy>(rowPolicy)
                        .invoke(Arrangement.Start, vertical, composer, 48)
                    val rowKeyHash = composer.compositeKeyHashCode.hashCode()
                    val rowLocalMap = composer.currentCompositionLocalMap
                    val rowMaterialized = composer.materialize(companion)
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(nodeConstructor)
                    } else {
                        composer.useNode()
                    }
                    Updater<ComposeUiNode>(composer).set(rowMeasurePolicy, setMeasurePolicy)
                    Updater<ComposeUiNode>(composer).set(rowLocalMap, setResolvedCompositionLocals)
                    Updater<ComposeUiNode>(composer).set(rowKeyHash, setCompositeKeyHash)
                    Updater<ComposeUiNode>(composer).reconcile(reconcile)
                    Updater<ComposeUiNode>(composer).set(rowMaterialized, setModifier)
                    // flag drives the selected state of the radio button; the Row node closes
                    // right after the title.
                    composable2<Boolean, Modifier, Unit>(customRadioButton).invoke(flag, companion, composer, 0)
                    val medium16 = composable0<TextStyle>(medium16Style).invoke(composer, 0)
                    composable3<String, Modifier, TextStyle, Unit>(text).invoke(
                        title!!,
                        composable1<Modifier, Modifier>(smallStartPaddingOf).invoke(companion, composer, 0),
                        medium16, composer, 0
                    )
                    composer.endNode()
                    // The two keys differ by one, so showing or hiding the subtitle replaces the
                    // group instead of reusing the text's slots. Both paths are closed by the
                    // shared end(false) below.
                    if (subtitle == null) {
                        composer.startReplaceGroup(1317205401)
                    } else {
                        composer.startReplaceGroup(1317205402)
                        // The subtitle uses regular14, recolored with the theme's textSecondary
                        // role read from LocalPelvoviaColors.
                        val style = composable0<TextStyle>(regular14Style).invoke(composer, 0).copy(
                            color = (composer.consume(LocalPelvoviaColors) as PelvoviaColorRoles).textSecondary
                        )
                        // A 34 start offset plus a small top padding set the subtitle apart from
                        // the radio row, and the 34 applies only to the subtitle.
                        composable3<String, Modifier, TextStyle, Unit>(text).invoke(
                            subtitle,
                            composable1<Modifier, Modifier>(littleTopPaddingOf).invoke(
                                companion.padding(start = 34.dp),
                                composer,
                                0
                            ),
                            style, composer, 0
                        )
                    }
                    // Closes whichever subtitle group was opened, and then end(true) closes the
                    // Column node.
                    composer.endReplaceGroup()
                    composer.endNode()
                } else {
                    composer.skipToGroupEnd()
                }
            }
            else -> {
                // The else branch, used for any classId other than 0 to 5, draws the marketing
                // consent card. The first slot must be a State holding a Boolean, the second a
                // one-argument function and the third the consent model.
                val state = first as State<*>
                val function = second as Function1<*, *>
                val marketingConsentModel = third as MarketingConsentModel
                val composer = p1 as Composer
                val changedFlags = p2 as Int
                if (composer.shouldExecute((changedFlags and 3) != 2, changedFlags and 1)) {
                    // Builds the card modifier inside out: a shadow of 10, then scrolling with
                    // insets, then the card background and shape.
                    val columnModifier = composable1<Modifier, Modifier>(defaultCardOf).invoke(
                        composable1<Modifier, Modifier>(scrollableAndInsetsOf).invoke(
                            companion.shadow(10.dp),
                            composer,
                            0
                        ),
                        composer, 0
                    )
                    val columnMeasurePolicy = composable2<Arrangement.Vertical, Alignment.Horizontal, MeasurePolicy>(columnPolicy).invoke(
                        Arrangement.Top,
                        Alignment.Companion.Start,
                        composer,
                        0
                    )
                    val columnKeyHash = composer.compositeKeyHashCode.hashCode()
                    val columnLocalMap = composer.currentCompositionLocalMap
                    val columnMaterialized = composer.materialize(columnModifier)
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(nodeConstructor)
                    } else {
                        composer.useNode()
                    }
                    Updater<ComposeUiNode>(composer).set(columnMeasurePolicy, setMeasurePolicy)
                    Updater<ComposeUiNode>(composer).set(columnLocalMap, setResolvedCompositionLocals)
                    Updater<ComposeUiNode>(composer).set(columnKeyHash, setCompositeKeyHash)
                    Updater<ComposeUiNode>(composer).reconcile(reconcile)
                    Updater<ComposeUiNode>(composer).set(columnMaterialized, setModifier)
                    // The heading and the paragraph explain that consent to advertising messages
                    // is requested in order to comply with Russian advertising law.
                    composable3<String, Modifier, TextStyle, Unit>(text).invoke(
                        "Уважаемый пользователь!",
                        companion,
                        composable0<TextStyle>(h3Style).invoke(composer, 0),
                        composer, 6
                    )
                    val paragraphSmallLineHeight = composable0<TextStyle>(paragraphSmallLineHeightStyle).invoke(composer, 0)
                    composable3<String, Modifier, TextStyle, Unit>(text).invoke(
                        "В целях исполнения российского законодательства о рекламе просим выразить своё согласие/несогласие на получение рекламной информации.",
                        composable1<Modifier, Modifier>(mediumTopPaddingOf).invoke(companion, composer, 0),
                        paragraphSmallLineHeight, composer, 6
                    )
                    // state.value is cast to Boolean and drives the progress wrapper; a
                    // non-Boolean value throws here. The wrapped content lambda is remembered
                    // under a fixed key and captures the function, the state, the model and flag.
                    // The content is MarketingConsentContent (the checkbox with its two consent
                    // links), given the function, the state, the model and flag.
                    @Suppress("UNCHECKED_CAST")
                    composable5<Boolean, (Boolean) -> Unit, State<Boolean>, MarketingConsentModel, Boolean, Unit>(consentProgressWrapper).invoke(
                        state.value as Boolean,
                        function as (Boolean) -> Unit,
                        state as State<Boolean>,
                        marketingConsentModel,
                        flag,
                        composer,
                        0
                    )
                    val paragraphSmallLineHeight1 = composable0<TextStyle>(paragraphSmallLineHeightStyle).invoke(composer, 0)
                    // A closing note tells the user the decision can be changed later in profile
                    // settings.
                    composable3<String, Modifier, TextStyle, Unit>(text).invoke(
                        "Вы всегда сможете изменить это решение в настройках своего профиля.",
                        composable1<Modifier, Modifier>(smallTopPaddingOf).invoke(companion, composer, 0),
                        paragraphSmallLineHeight1, composer, 6
                    )
                    val rowModifier = composable1<Modifier, Modifier>(mediumTopPaddingOf).invoke(companion, composer, 0)
                        .fillMaxWidth(1.0f)
                    // The OK row spans the full width and centers its content horizontally.
                    val rowMeasurePolicy = composable2<Arrangement.Horizontal, Alignment.Vertical, MeasurePolicy>(rowPolicy).invoke(
                        Arrangement.Center,
                        Alignment.Companion.Top,
                        composer,
                        6
                    )
                    val rowKeyHash = composer.compositeKeyHashCode.hashCode()
                    val rowLocalMap = composer.currentCompositionLocalMap
                    val rowMaterialized = composer.materialize(rowModifier)
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(nodeConstructor)
                    } else {
                        composer.useNode()
                    }
                    Updater<ComposeUiNode>(composer).set(rowMeasurePolicy, setMeasurePolicy)
                    Updater<ComposeUiNode>(composer).set(rowLocalMap, setResolvedCompositionLocals)
                    Updater<ComposeUiNode>(composer).set(rowKeyHash, setCompositeKeyHash)
                    Updater<ComposeUiNode>(composer).reconcile(reconcile)
                    Updater<ComposeUiNode>(composer).set(rowMaterialized, setModifier)
                    val h3Brand = composable0<TextStyle>(h3BrandStyle).invoke(composer, 0)
                    // The OK text is clickable without a ripple, and the click saves the choice
                    // (flag) through the consent model.
                    composable3<String, Modifier, TextStyle, Unit>(text).invoke(
                        "ОК",
                        companion.noRippleClickable { marketingConsentModel.save(flag) },
                        h3Brand, composer, 6
                    )
                    // The first end(true) closes the OK Row node and the second closes the card
                    // Column node, in the reverse order of their creation.
                    composer.endNode()
                    composer.endNode()
                } else {
                    composer.skipToGroupEnd()
                }
            }
        }
    }
}

/*
 * A composable can't be called with an explicit composer from Kotlin: the branches above call the
 * composables they need through these lambdas, cast to their compiled form (the arguments, then
 * the composer and its change flags).
 */
@Suppress("UNCHECKED_CAST")
private fun <R> composable0(lambda: Any) = lambda as Function2<Composer, Int, R>

@Suppress("UNCHECKED_CAST")
private fun <A, R> composable1(lambda: Any) = composableOf<Function3<A, Composer, Int, R>>(lambda)

@Suppress("UNCHECKED_CAST")
private fun <A, B, R> composable2(lambda: Any) = composableOf<Function4<A, B, Composer, Int, R>>(lambda)

@Suppress("UNCHECKED_CAST")
private fun <A, B, C, R> composable3(lambda: Any) = composableOf<Function5<A, B, C, Composer, Int, R>>(lambda)

@Suppress("UNCHECKED_CAST")
private fun <A, B, C, D> composable4(lambda: Any) = composableOf<Function6<A, B, C, D, Composer, Int, Unit>>(lambda)

@Suppress("UNCHECKED_CAST")
private fun <A, B, C, D, E, R> composable5(lambda: Any) = composableOf<Function7<A, B, C, D, E, Composer, Int, R>>(lambda)

private val currentScreen: @Composable (Navigator) -> Unit = { CurrentScreen(it) }

private val currentScreenNoTransitions: @Composable (Navigator) -> Unit = { CurrentScreenNoTransitions(it) }

private val marketingConsentOkDialog: @Composable () -> Unit = { MarketingConsentOkDialog() }

private val disposableEffect: @Composable (Any?, DisposableEffectScope.() -> DisposableEffectResult) -> Unit =
    { key, effect -> DisposableEffect(key, effect) }

@Suppress("UNCHECKED_CAST")
private val navigationBackHandler: @Composable (NavigationEventState<*>, Boolean, (() -> Unit)?, (() -> Unit)?) -> Unit =
    { state, isBackEnabled, onBackCancelled, onBackCompleted ->
        NavigationBackHandler(
            state as NavigationEventState<androidx.navigationevent.NavigationEventInfo>,
            isBackEnabled,
            onBackCancelled ?: {},
            onBackCompleted ?: {}
        )
    }

private val columnPolicy: @Composable (Arrangement.Vertical, Alignment.Horizontal) -> MeasurePolicy =
    { arrangement, alignment -> columnMeasurePolicy(arrangement, alignment) }

private val rowPolicy: @Composable (Arrangement.Horizontal, Alignment.Vertical) -> MeasurePolicy =
    { arrangement, alignment -> rowMeasurePolicy(arrangement, alignment) }

private val customRadioButton: @Composable (Boolean, Modifier) -> Unit =
    { selected, modifier -> CustomRadioButton(selected, modifier) }

private val text: @Composable (String, Modifier, TextStyle) -> Unit =
    { text, modifier, style -> Text(text, modifier, style = style) }

private val medium16Style: @Composable () -> TextStyle = { pelvoviaTypography.medium16 }

private val regular14Style: @Composable () -> TextStyle = { pelvoviaTypography.regular14 }

private val h3Style: @Composable () -> TextStyle = { pelvoviaTypography.h3 }

private val h3BrandStyle: @Composable () -> TextStyle = { pelvoviaTypography.h3Brand }

private val paragraphSmallLineHeightStyle: @Composable () -> TextStyle = { pelvoviaTypography.paragraphSmallLineHeight }

private val smallStartPaddingOf: @Composable (Modifier) -> Modifier = { it.smallStartPadding() }

private val littleTopPaddingOf: @Composable (Modifier) -> Modifier = { it.littleTopPadding() }

private val smallTopPaddingOf: @Composable (Modifier) -> Modifier = { it.smallTopPadding() }

private val mediumTopPaddingOf: @Composable (Modifier) -> Modifier = { it.mediumTopPadding() }

private val defaultCardOf: @Composable (Modifier) -> Modifier = { it.defaultCard() }

private val scrollableAndInsetsOf: @Composable (Modifier) -> Modifier = { it.scrollableAndInsets() }

private val consentProgressWrapper: @Composable (Boolean, (Boolean) -> Unit, State<Boolean>, MarketingConsentModel, Boolean) -> Unit =
    { loading, onCheckedChange, isLoading, model, checked ->
        CustomProgressWrapper(loading) { MarketingConsentContent(onCheckedChange, isLoading, model, checked) }
    }
