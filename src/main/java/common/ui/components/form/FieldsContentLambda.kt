/*
 * Renders one of many Compose UI fragments from a single two-argument function object, with
 * classId choosing the fragment and the two captured values first and second serving as its
 * inputs. Each call gets the current composer as p1 and the changed-flags integer as p2. Some
 * branches use those flags to skip unchanged content, while others ignore p2 and pass fixed flags
 * on to another composable. Branches 0, 8 and 11 emit Box layout nodes directly through the
 * composer. Branch 14 builds a navigator and then wraps branch 13 of this same class as the
 * content shown under it. Values cached in the composer's remember slots last across
 * recompositions of the same call site.
 */
package common.ui.components.form

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.view.View
import android.view.Window

import androidx.camera.core.AspectRatio
import androidx.camera.core.`ImageCapture$$ExternalSyntheticOutline0`
import androidx.compose.foundation.ImageKt
import androidx.compose.foundation.layout.BoxKt
import androidx.compose.foundation.layout.BoxScopeInstance
import androidx.compose.foundation.layout.ColumnScopeInstance
import androidx.compose.foundation.layout.SizeKt
import androidx.compose.material3.TextKt
import androidx.compose.material3.TooltipStateImpl
import androidx.compose.runtime.Composer
import androidx.compose.runtime.GapComposer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.Stack
import androidx.compose.runtime.internal.ComposableLambdaImpl
import androidx.compose.runtime.internal.Expect_jvmKt
import androidx.compose.runtime.saveable.SaveableStateHolder
import androidx.compose.runtime.saveable.SaverKt
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.AbsoluteAlignment
import androidx.compose.ui.Alignment
import androidx.compose.ui.ComposedModifier
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.ClipKt
import androidx.compose.ui.focus.`FocusOwnerImpl$$ExternalSyntheticLambda2`
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.graphics.BlendModeColorFilter
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.PathNode
import androidx.compose.ui.layout.RulerKt
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.node.LayoutNode
import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt
import androidx.compose.ui.window.DialogLayout

import com.google.firebase.components.CycleDetector
import com.pellalix.kmpnotifier.di.LibDependencyInitializer
import com.mohamedrejeb.calf.permissions.Permission
import com.mohamedrejeb.richeditor.ui.material3.RichTextKt

import common.network.`ClientKt$$ExternalSyntheticLambda3`
import common.ui.components.custom.ClearFocusOnTapBoxKt
import common.ui.components.custom.CustomProgressKt
import common.ui.components.dialog.DialogState
import common.ui.components.form.calendar.`CalendarKt$Day$$inlined$noRippleClickable$default$1`
import common.ui.components.form.calendar.DateTimeSelection
import common.ui.components.form.picker.StorageFilePickerStyle
import common.ui.components.other.ErrorTipKt
import common.ui.components.over.AvatarCropViewKt
import common.ui.components.over.CameraButtonsKt
import common.ui.components.over.GalleryInfo
import common.ui.components.over.GalleryViewKt
import common.ui.components.toast.ToasterKt
import common.ui.components.toast.ToasterStyle
import common.ui.permissions.PermissionAskLogicKt
import common.ui.theme.PelvoviaColorRoles
import common.ui.theme.PelvoviaTheme
import common.ui.theme.PelvoviaThemeIcons
import common.ui.theme.PelvoviaThemeKt
import common.ui.utilities.extensions.`NoRippleKt$noRippleClickable$1`

import io.github.melmerex.vortex.navigator.Navigator
import io.github.melmerex.vortex.navigator.NavigatorKt
import io.github.melmerex.vortex.navigator.`NavigatorKt$$ExternalSyntheticLambda9`
import io.github.melmerex.vortex.navigator.saver.NavigatorSaverProviderKt
import io.github.melmerex.vortex.navigator.saver.SerializableNavigatorSaverProvider
import io.github.melmerex.vortex.navigator.saver.`SerializableNavigatorSaverProvider$provide$1`
import io.github.melmerex.vortex.screen.Screen
import io.github.melmerex.vortex.screen.ScreenRenderKt
import io.github.melmerex.vortex.tab.Tab
import io.github.melmerex.vortex.util.AndroidConfigurationChecker
import io.github.melmerex.vortex.util.DisposableEffectIgnoringConfigurationImpl
import io.ktor.http.`Url$$ExternalSyntheticLambda0`
import io.ktor.websocket.`PingPongKt$pinger$1$2`

import kotlin.reflect.KFunction

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.`JobKt__JobKt$invokeOnCompletion$1`
import kotlinx.coroutines.channels.`BufferedChannel$$ExternalSyntheticLambda0`

import okio.`Path$$ExternalSyntheticBUOutline0`
import okio.internal.DefaultSocket

import ru.pelvovia.kmp.client.ui.screens.main.`AuthorizedRootScreen$$ExternalSyntheticLambda5`
import ru.pelvovia.kmp.client.ui.screens.main.home.HomeTab
import ru.pelvovia.kmp.client.ui.screens.main.home.marketplace.MarketplaceRootScreenModel
import ru.pelvovia.kmp.client.ui.screens.main.home.marketplace.ProductTabKt
import ru.pelvovia.kmp.client.ui.screens.main.home.receipts.Receipt
import ru.pelvovia.kmp.client.ui.screens.main.home.safety.PassesKt
import ru.pelvovia.kmp.client.ui.screens.main.receptions.ReceptionTab
import ru.pelvovia.kmp.client.ui.views.common.TopAppBarKt
import ru.pelvovia.kmp.client.utilities.help.ITabInfo
import ru.pelvovia.kmp.client.utilities.theme.AppColors
import ru.pelvovia.kmp.client.utilities.theme.ThemeKt

import services.auth.`AuthApi$$ExternalSyntheticLambda3`
import services.chat.responses.entities.ChatGroupPayload
import services.crm.CrmFile
import services.crm.reception.CrmReceptionRecordPayload
import services.marketplace.MarketplaceProductPayload
import services.safety.PassStatus
import services.safety.SafetyDevicePayload

/**
 * Composable content lambdas (composer, changed flags) shared by several screens;
 * [classId] selects which content is rendered with the two captured values.
 */
class FieldsContentLambda(
    @JvmField val classId: Int,
    @JvmField val first: Any?,
    @JvmField val second: Any?
) : Function2<Any?, Any?, Any?> {

    /**
     * The leading Int is ignored and only classId and the two captured values are kept, so this
     * form behaves exactly like the primary constructor.
     */
    constructor(unused: Int, classId: Int, first: Any?, second: Any?) : this(classId, first, second)

    /**
     * Fixes classId to 11, the anchored-overlay branch, and stores content as first and view as
     * second. The order matters because branch 11 casts first to the content function and second
     * to the anchor View.
     */
    constructor(view: View, content: Function2<*, *, *>) : this(11, content, view)

    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?, p2: Any?): Any? {
        // These ComposeUiNode setters and the LayoutNode factory are read once per call and reused
        // by every branch that emits a Box node inline (0, 8 and 11).
        val setModifier = ComposeUiNode.SetModifier
        val setCompositeKeyHash = ComposeUiNode.SetCompositeKeyHash
        val setResolvedCompositionLocals = ComposeUiNode.SetResolvedCompositionLocals
        val setMeasurePolicy = ComposeUiNode.SetMeasurePolicy
        val nodeFactory = LayoutNode.Constructor
        // Composer.Empty is the value rememberedValue returns for a slot that was never written.
        // Every remember block below compares against it by identity to decide whether to create
        // its value.
        val empty = Composer.Empty
        val unit = Unit
        // Each branch casts first and second to the types it expects, so a classId paired with
        // values of other types fails with ClassCastException at the cast. Remembered slots are
        // positional, so within a branch the order of rememberedValue and changed calls must stay
        // the same on every pass.
        return when (classId) {
            0 -> {
                // Overlay branch: renders content and places a click target of the same size over
                // it.
                val content = first as Function2<Any?, Any?, Unit>
                val onClick = second as Function0<Unit>
                val composer = p1 as GapComposer
                val changed = p2 as Int
                // The low two bits of changed carry the caller's change state. A value of 2 there
                // means nothing changed, so the body may be skipped with skipToGroupEnd, while bit
                // 0 set forces the body to run; for example, changed = 3 or 1 always runs it. The
                // same test guards every branch that reads p2.
                if (composer.shouldExecute((changed and 3) != 2, changed and 1)) {
                    // TopStart alignment with propagateMinConstraints false gives ordinary Box
                    // measuring for this node.
                    val measurePolicy = BoxKt.maybeCachedBoxMeasurePolicy(Alignment.TopStart, false)
                    val hashCode = composer.compositeKeyHashCode.hashCode()
                    val localMap = composer.currentCompositionLocalScope()
                    val materialized = AbsoluteAlignment.materializeModifier(composer, Modifier)
                    // On first composition, while inserting, a new LayoutNode is created; on
                    // recomposition the existing node is reused and the set calls below only write
                    // values that differ from what it holds.
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(nodeFactory)
                    } else {
                        composer.useNode()
                    }
                    Stack.set_impl(composer, measurePolicy, setMeasurePolicy)
                    Stack.set_impl(composer, localMap, setResolvedCompositionLocals)
                    Stack.set_impl(composer, hashCode, setCompositeKeyHash)
                    // reconcile_impl sits between the composition-locals and hash writes and the
                    // modifier write; the modifier is applied last.
                    Stack.reconcile_impl(composer)
                    Stack.set_impl(composer, materialized, setModifier)
                    // Content is composed before the overlay, so the overlay Box is the later
                    // child, sits above the content and receives taps first.
                    content.invoke(composer, 0)
                    // matchParentSize sizes the overlay to the Box, which itself wraps the
                    // content, so the tap area matches the content bounds without affecting
                    // measurement. The click shows no ripple and calls onClick.
                    BoxKt.Box(
                        AbsoluteAlignment.`composed$default`(
                            BoxScopeInstance.matchParentSize(),
                            `NoRippleKt$noRippleClickable$1`(0, onClick)
                        ),
                        composer, 0
                    )
                    // Closes the reusable node opened by startReusableNode; each startReusableNode
                    // needs exactly one matching end(true).
                    composer.end(true)
                } else {
                    composer.skipToGroupEnd()
                }
                unit
            }

            1 -> {
                // Placeholder branch: draws the placeholder text in the field style's
                // placeholderStyle, or in the theme's medium14 typography when that style is null.
                val placeholder = first as String
                val style = second as PelvoviaFieldStyle
                val composer = p1 as GapComposer
                val changed = p2 as Int
                if (composer.shouldExecute((changed and 3) != 2, changed and 1)) {
                    var placeholderStyle = style.placeholderStyle
                    if (placeholderStyle == null) {
                        // Each branch opens a replace group with its own key, so the theme
                        // lookup's slots are dropped cleanly when placeholderStyle switches
                        // between null and non-null. The single end(false) closes whichever group
                        // was opened.
                        composer.startReplaceGroup(612067881)
                        // getUnspecified is applied to medium14, and the result replaces the null,
                        // so Text always receives a non-null style.
                        placeholderStyle = PelvoviaTheme.getUnspecified(PelvoviaThemeKt.getPelvoviaTypography(composer).medium14)
                    } else {
                        composer.startReplaceGroup(612066207)
                    }
                    composer.end(false)
                    // Only the placeholder string and the resolved style are supplied; every other
                    // argument is left at zero, null or false.
                    TextKt.Text_Nvy7gAk(
                        placeholder, null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, placeholderStyle,
                        composer, 0, 0, 131070
                    )
                } else {
                    composer.skipToGroupEnd()
                }
                unit
            }

            2 -> {
                // Date-picker trigger branch: a 20 dp clock icon that reacts to taps using the
                // captured selection and dialog state.
                val selection = first as DateTimeSelection
                val dialogState = second as DialogState
                val composer = p1 as GapComposer
                val changed = p2 as Int
                if (composer.shouldExecute((changed and 3) != 2, changed and 1)) {
                    // Both the icon and the action colour come from the Pelvovia theme composition
                    // locals, so they follow whichever theme wraps this call.
                    val clock = (composer.consume(PelvoviaThemeKt.LocalPelvoviaIcons) as PelvoviaThemeIcons).clock
                    val action = (composer.consume(PelvoviaThemeKt.LocalPelvoviaColors) as PelvoviaColorRoles).action
                    // Dimmed until a start date is chosen
                    val tint = Color.`copy_wmQWz5c$default`(if (selection.startDate != null) 1.0f else 0.5f, action)
                    // The tint is applied as a blend-mode colour filter, drawing the clock in the
                    // action colour at alpha 1.0 once startDate is set and at 0.5 while it is
                    // null.
                    val filter = BlendModeColorFilter(tint, 5)
                    // The size is applied before the no-ripple click in the modifier chain, so the
                    // tap target is exactly the 20 dp icon.
                    ImageKt.Image(
                        clock, null,
                        AbsoluteAlignment.`composed$default`(
                            SizeKt.size_3ABfNKs(Modifier, 20.0f),
                            `CalendarKt$Day$$inlined$noRippleClickable$default$1`(2, selection, dialogState)
                        ),
                        filter, composer, 48, 56
                    )
                } else {
                    composer.skipToGroupEnd()
                }
                unit
            }

            3 -> {
                // Storage-file placeholder branch: forwards the captured modifier and picker style
                // to StorageFilePlaceholder, with true as its first argument and null as its
                // fourth.
                val modifier = first as Modifier
                val style = second as StorageFilePickerStyle
                val composer = p1 as GapComposer
                val changed = p2 as Int
                if (composer.shouldExecute((changed and 3) != 2, changed and 1)) {
                    FieldsKt.StorageFilePlaceholder(true, modifier, style, null, composer, 6, 8)
                } else {
                    composer.skipToGroupEnd()
                }
                unit
            }

            4 -> {
                // This branch, like 5, 7, 10, 12, 15 and 20 to 27, never reads p2. It calls one
                // composable again with the captured arguments and a fixed value passed through
                // updateChangedFlags. The message and click callback go straight to BannerWidget.
                val message = first as String
                val onClick = second as Function0<Unit>
                val composer = p1 as GapComposer
                ErrorTipKt.BannerWidget(message, onClick, composer, Stack.updateChangedFlags(1))
                unit
            }

            5 -> {
                // Avatar cropping branch: the raw image bytes and the crop callback go unchanged
                // to AvatarCropView.
                val imageBytes = first as ByteArray
                val onCrop = second as Function1<Any?, Unit>
                val composer = p1 as GapComposer
                AvatarCropViewKt.AvatarCropView(imageBytes, onCrop, composer, Stack.updateChangedFlags(49))
                unit
            }

            6 -> {
                // Camera close button branch: the close callback is kept across recompositions
                // instead of being rebuilt on every pass.
                val scope = first as CoroutineScope
                val list = second as SnapshotStateList<*>
                val composer = p1 as GapComposer
                val changed = p2 as Int
                if (composer.shouldExecute((changed and 3) != 2, changed and 1)) {
                    // The callback captures both list and scope, but its only key is the scope
                    // instance, so it is rebuilt on first composition or when scope changes.
                    val scopeChanged = composer.changedInstance(scope)
                    var onClose = composer.rememberedValue()
                    if (scopeChanged || onClose === empty) {
                        onClose = `Url$$ExternalSyntheticLambda0`(13, list, scope)
                        composer.updateRememberedValue(onClose)
                    }
                    // false is passed as the button's first argument, and the remembered callback
                    // becomes its close action.
                    CameraButtonsKt.CameraCloseButton(false, onClose as Function0<Unit>, composer, 0, 1)
                } else {
                    composer.skipToGroupEnd()
                }
                unit
            }

            7 -> {
                // Word document branch: the document name and its bytes are handed unchanged to
                // LegacyWordDocument.
                val name = first as String
                val bytes = second as ByteArray
                val composer = p1 as GapComposer
                AspectRatio.LegacyWordDocument(name, bytes, composer, Stack.updateChangedFlags(1))
                unit
            }

            8 -> {
                // Dialog content branch: shows content inside a full-size Box only while a
                // remembered visible flag is true, and links the dialog's own window with the
                // captured window.
                val window = first as Window?
                val content = second as ComposableLambdaImpl
                val composer = p1 as GapComposer
                val changed = p2 as Int
                if (composer.shouldExecute((changed and 3) != 2, changed and 1)) {
                    // A dialog window is found only when the hosting view's parent is a
                    // DialogLayout; in any other case dialogWindow is null.
                    val parent = (composer.consume(AndroidCompositionLocals_androidKt.LocalView) as View).parent
                    val layout = parent as? DialogLayout
                    val dialogWindow = layout?.window
                    // Using or instead of || makes both changedInstance calls run on every pass.
                    // Short-circuiting would skip a slot and shift the positions of all later
                    // remembered values.
                    val windowsChanged = composer.changedInstance(dialogWindow) or composer.changedInstance(window)
                    var windowEffect = composer.rememberedValue()
                    if (windowsChanged || windowEffect === empty) {
                        windowEffect = `Url$$ExternalSyntheticLambda0`(15, dialogWindow, window)
                        composer.updateRememberedValue(windowEffect)
                    }
                    // SideEffect runs the remembered callback, which captures both windows, after
                    // every successful composition of this branch, not just once.
                    Stack.SideEffect(windowEffect as Function0<Unit>, composer)
                    // A null window or missing decor view gives a height of 0.
                    val height = window?.decorView?.height ?: 0
                    var visibleValue = composer.rememberedValue()
                    // The visible state is created only on first composition, set to height == 0.
                    // A null window or a decor view not yet laid out starts visible, while a decor
                    // height of, say, 1200 starts hidden. Later height changes never reset this
                    // initial value.
                    if (visibleValue === empty) {
                        visibleValue = Stack.`mutableStateOf$default`(height == 0)
                        composer.updateRememberedValue(visibleValue)
                    }
                    val visible = visibleValue as MutableState<Boolean>
                    var launchBlock = composer.rememberedValue()
                    // The coroutine block captures visible and is created once. LaunchedEffect
                    // keyed on Unit starts it on first composition and cancels it only when this
                    // branch leaves the composition.
                    if (launchBlock === empty) {
                        launchBlock = `PingPongKt$pinger$1$2`(visible, null, 25)
                        composer.updateRememberedValue(launchBlock)
                    }
                    Stack.LaunchedEffect(composer, unit, launchBlock as Function2<Any?, Any?, Any?>)
                    val fillMaxSize = SizeKt.FillWholeMaxSize
                    // The size callback captures the current height and visible, so it is rebuilt
                    // whenever height differs from the previous composition; onSizeChanged calls
                    // it with the Box's measured size.
                    val heightChanged = composer.changed(height)
                    var onSizeChanged = composer.rememberedValue()
                    if (heightChanged || onSizeChanged === empty) {
                        onSizeChanged = `FocusOwnerImpl$$ExternalSyntheticLambda2`(height, visible, 3)
                        composer.updateRememberedValue(onSizeChanged)
                    }
                    val modifier = RulerKt.onSizeChanged(fillMaxSize, onSizeChanged as Function1<Any?, Unit>)
                    // The Box fills the whole available space, and its node is emitted with the
                    // same setter sequence as branch 0.
                    val measurePolicy = BoxKt.maybeCachedBoxMeasurePolicy(Alignment.TopStart, false)
                    val hashCode = composer.compositeKeyHashCode.hashCode()
                    val localMap = composer.currentCompositionLocalScope()
                    val materialized = AbsoluteAlignment.materializeModifier(composer, modifier)
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(nodeFactory)
                    } else {
                        composer.useNode()
                    }
                    Stack.set_impl(composer, measurePolicy, setMeasurePolicy)
                    Stack.set_impl(composer, localMap, setResolvedCompositionLocals)
                    Stack.set_impl(composer, hashCode, setCompositeKeyHash)
                    Stack.reconcile_impl(composer)
                    Stack.set_impl(composer, materialized, setModifier)
                    // Content is composed only while visible.value is true. The two replace groups
                    // with different keys let content's slots be dropped when visibility turns
                    // false and rebuilt when it turns true.
                    if (visible.value) {
                        composer.startReplaceGroup(1937450989)
                        content.invoke(composer, 0)
                    } else {
                        composer.startReplaceGroup(-68552834)
                    }
                    // end(false) closes the replace group and end(true) then closes the Box node;
                    // this nesting order must be kept.
                    composer.end(false)
                    composer.end(true)
                } else {
                    composer.skipToGroupEnd()
                }
                unit
            }

            9 -> {
                // Column content branch: calls content with ColumnScopeInstance as its receiver
                // and the captured callback as its argument.
                val content = first as ComposableLambdaImpl
                val callback = second as Function1<Any?, Unit>
                val composer = p1 as GapComposer
                val changed = p2 as Int
                if (composer.shouldExecute((changed and 3) != 2, changed and 1)) {
                    content.invoke(ColumnScopeInstance, callback, composer, 0)
                } else {
                    composer.skipToGroupEnd()
                }
                unit
            }

            10 -> {
                // Toaster branch: forwards the captured state object and style unchanged to
                // Toaster.
                val state = first as DefaultSocket
                val style = second as ToasterStyle
                val composer = p1 as GapComposer
                ToasterKt.Toaster(state, style, composer, Stack.updateChangedFlags(49))
                unit
            }

            11 -> {
                // Anchored overlay branch, reached through the View constructor: an outer
                // full-size Box holds an inner Box, placed at bottom centre, whose layout position
                // is written into bounds.
                val anchorView = second as View
                val alignment = Alignment.BottomCenter
                val content = first as Function2<Any?, Any?, Unit>
                val composer = p1 as GapComposer
                val changed = p2 as Int
                if (composer.shouldExecute((changed and 3) != 2, changed and 1)) {
                    // The composition's own view is read so its instance can be compared with the
                    // anchor view captured at construction.
                    val localView = composer.consume(AndroidCompositionLocals_androidKt.LocalView) as View
                    var boundsValue = composer.rememberedValue()
                    // bounds starts as Rect.Zero on first composition. Both remembered callbacks
                    // below share this one state object.
                    if (boundsValue === empty) {
                        boundsValue = Stack.`mutableStateOf$default`(Rect.Zero)
                        composer.updateRememberedValue(boundsValue)
                    }
                    val bounds = boundsValue as MutableState<*>
                    val fillMaxSize: Modifier = SizeKt.FillWholeMaxSize
                    // Both views are compared by instance, and or keeps both slot reads running.
                    // The callback capturing anchorView, localView and bounds is rebuilt when
                    // either view changes.
                    val viewsChanged = composer.changedInstance(anchorView) or composer.changedInstance(localView)
                    var viewCallback = composer.rememberedValue()
                    if (viewsChanged || viewCallback === empty) {
                        viewCallback = `ClientKt$$ExternalSyntheticLambda3`(anchorView, localView, bounds, 29)
                        composer.updateRememberedValue(viewCallback)
                    }
                    val callback = viewCallback as Function1<Any?, Unit>
                    // The callback is wrapped in a ComposedModifier factory, so its modifier is
                    // produced when the chain is materialized below, after fillMaxSize.
                    val modifierFactory = `BufferedChannel$$ExternalSyntheticLambda0`(5, callback)
                    val outerModifier = fillMaxSize.then(ComposedModifier(modifierFactory))
                    // The outer Box aligns its child at BottomCenter, which puts the inner Box at
                    // the bottom centre of the full area.
                    val outerPolicy = BoxKt.maybeCachedBoxMeasurePolicy(alignment, false)
                    val outerHash = composer.compositeKeyHashCode.hashCode()
                    val outerLocals = composer.currentCompositionLocalScope()
                    val outerMaterialized = AbsoluteAlignment.materializeModifier(composer, outerModifier)
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(nodeFactory)
                    } else {
                        composer.useNode()
                    }
                    Stack.set_impl(composer, outerPolicy, setMeasurePolicy)
                    Stack.set_impl(composer, outerLocals, setResolvedCompositionLocals)
                    Stack.set_impl(composer, outerHash, setCompositeKeyHash)
                    Stack.reconcile_impl(composer)
                    Stack.set_impl(composer, outerMaterialized, setModifier)
                    // The positioning callback captures only bounds, whose instance never changes
                    // after first composition, so it is created once with no key.
                    var onPositioned = composer.rememberedValue()
                    if (onPositioned === empty) {
                        onPositioned = `SearchKt$$ExternalSyntheticLambda0`(bounds, 25)
                        composer.updateRememberedValue(onPositioned)
                    }
                    // onGloballyPositioned reports the inner Box's layout coordinates after layout
                    // passes, so bounds can follow where the content actually lands.
                    val innerModifier = RulerKt.onGloballyPositioned(Modifier, onPositioned as Function1<Any?, Unit>)
                    val innerPolicy = BoxKt.maybeCachedBoxMeasurePolicy(Alignment.TopStart, false)
                    val innerHash = composer.compositeKeyHashCode.hashCode()
                    val innerLocals = composer.currentCompositionLocalScope()
                    val innerMaterialized = AbsoluteAlignment.materializeModifier(composer, innerModifier)
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(nodeFactory)
                    } else {
                        composer.useNode()
                    }
                    Stack.set_impl(composer, innerPolicy, setMeasurePolicy)
                    Stack.set_impl(composer, innerLocals, setResolvedCompositionLocals)
                    // The inner node's composite key hash is written here through
                    // setCompositeKeyHash, in the same position as the separate hash write for the
                    // outer node.
                    `ImageCapture$$ExternalSyntheticOutline0`.m(innerHash, composer, setCompositeKeyHash, composer)
                    Stack.set_impl(composer, innerMaterialized, setModifier)
                    content.invoke(composer, 0)
                    // The first end(true) closes the inner Box node and the second closes the
                    // outer one; removing either leaves the node tree unbalanced.
                    composer.end(true)
                    composer.end(true)
                } else {
                    composer.skipToGroupEnd()
                }
                unit
            }

            12 -> {
                // Permission branch: passes the captured state and permission unchanged to
                // PermissionAskLogic.
                val state = first as MutableState<*>
                val permission = second as Permission
                val composer = p1 as GapComposer
                PermissionAskLogicKt.PermissionAskLogic(state, permission, composer, Stack.updateChangedFlags(71))
                unit
            }

            13 -> {
                // Navigator content branch: calls content with the navigator as its argument.
                // Branch 14 creates instances of this branch to render its own content.
                val content = first as ComposableLambdaImpl
                val navigator = second as Navigator
                val composer = p1 as GapComposer
                val changed = p2 as Int
                if (composer.shouldExecute((changed and 3) != 2, changed and 1)) {
                    content.invoke(navigator, composer, 0)
                } else {
                    composer.skipToGroupEnd()
                }
                unit
            }

            14 -> {
                // Nested navigator branch: builds a saveable navigator over screens, ties its
                // disposal to the screen's lifetime and provides it to content through
                // LocalNavigator.
                val screens = first as List<*>
                val content = second as ComposableLambdaImpl
                val composer = p1 as GapComposer
                val changed = p2 as Int
                val localNavigator = NavigatorKt.LocalNavigator
                if (composer.shouldExecute((changed and 3) != 2, changed and 1)) {
                    // rememberUpdatedState lets remembered lambdas read the newest parent
                    // navigator without being rebuilt. The parent is null when no enclosing
                    // navigator exists.
                    val parentNavigator = Stack.rememberUpdatedState(composer.consume(localNavigator) as Navigator?, composer)
                    // The rest of this branch needs a state holder from an enclosing composition;
                    // when the local is null, control goes to the final else below.
                    val stateHolder = composer.consume(NavigatorKt.LocalNavigatorStateHolder) as SaveableStateHolder?
                    if (stateHolder != null) {
                        // The saver provider local must hold a SerializableNavigatorSaverProvider,
                        // or the cast throws.
                        val saverProvider = composer.consume(NavigatorSaverProviderKt.LocalNavigatorSaverProvider) as SerializableNavigatorSaverProvider
                        val parent = parentNavigator.value as Navigator?
                        val providerChanged = composer.changed(saverProvider)
                        // The saver is built from the current parent navigator and rebuilt when
                        // the parent or the provider changes. Both changed calls always run, so
                        // slot positions stay fixed.
                        val saverChanged = composer.changed(parent) or providerChanged
                        var saverValue = composer.rememberedValue()
                        if (saverChanged || saverValue === empty) {
                            val currentParent = parentNavigator.value as Navigator?
                            saverValue = `SerializableNavigatorSaverProvider$provide$1`(currentParent)
                            composer.updateRememberedValue(saverValue)
                        }
                        val navigatorSaver = saverValue as `SerializableNavigatorSaverProvider$provide$1`
                        val saverInstanceChanged = composer.changedInstance(navigatorSaver)
                        var disposeValue = composer.rememberedValue()
                        if (saverInstanceChanged || disposeValue === empty) {
                            // A reference to the saver's dispose(Navigator) method is remembered
                            // and rebuilt only when the saver instance changes.
                            // rememberUpdatedState then keeps the newest reference available to
                            // the dispose callbacks.
                            disposeValue = `JobKt__JobKt$invokeOnCompletion$1`(
                                1, navigatorSaver,
                                `SerializableNavigatorSaverProvider$provide$1`::class.java, "dispose",
                                "dispose(Lio/github/melmerex/vortex/navigator/Navigator;)V", 0, 9
                            )
                            composer.updateRememberedValue(disposeValue)
                        }
                        val disposeState = Stack.rememberUpdatedState(disposeValue as KFunction<*>, composer)
                        // rememberSaveable gets an empty key array, so after the first composition
                        // the navigator is kept or restored through the saver. A new screens list
                        // rebuilds the init lambda but does not by itself recreate the navigator.
                        val saveableKeys = arrayOfNulls<Any>(0)
                        val screensChanged = composer.changedInstance(screens) or composer.changed(parentNavigator)
                        var initValue = composer.rememberedValue()
                        if (screensChanged || initValue === empty) {
                            initValue = `Url$$ExternalSyntheticLambda0`(19, screens, parentNavigator)
                            composer.updateRememberedValue(initValue)
                        }
                        val navigator = SaverKt.`rememberSaveable$1`(
                            saveableKeys, navigatorSaver, initValue as Function0<Any?>,
                            composer, 0
                        ) as Navigator
                        val navigatorState = Stack.rememberUpdatedState(navigator, composer)
                        // A non-null screen state key selects ScreenDisposableEffect, and a null
                        // key selects the configuration-aware effect. Each of the two if/else
                        // blocks opens and closes a replace group in both arms, keeping the group
                        // structure aligned when the key switches.
                        val screenStateKey = composer.consume(NavigatorKt.LocalScreenStateKey) as String?
                        if (screenStateKey != null) {
                            composer.startReplaceGroup(-276652606)
                            // The effect is keyed on the current navigator and dispose reference;
                            // when either changes, the previous effect is disposed and a new one
                            // starts with a callback over the state holder and both updated
                            // states.
                            val effectKeys = arrayOf<Any?>(navigatorState.value as Navigator, disposeState.value as KFunction<*>)
                            val effectChanged = composer.changed(navigatorState) or composer.changedInstance(stateHolder) or
                                composer.changed(disposeState)
                            var onDispose = composer.rememberedValue()
                            if (effectChanged || onDispose === empty) {
                                onDispose = `NavigatorKt$$ExternalSyntheticLambda9`(stateHolder, navigatorState, disposeState, 0)
                                composer.updateRememberedValue(onDispose)
                            }
                            ScreenRenderKt.ScreenDisposableEffect(effectKeys, false, onDispose as Function1<Any?, Any?>, composer, 48)
                            composer.end(false)
                        } else {
                            composer.startReplaceGroup(-275808848)
                            composer.end(false)
                        }
                        if (screenStateKey != null) {
                            composer.startReplaceGroup(-274994416)
                            composer.end(false)
                        } else {
                            composer.startReplaceGroup(-275720932)
                            // Without a screen state key, a callback over the same three values is
                            // built here and later wrapped in a
                            // DisposableEffectIgnoringConfigurationImpl.
                            val effectChanged = composer.changed(navigatorState) or composer.changedInstance(stateHolder) or
                                composer.changed(disposeState)
                            var onDispose = composer.rememberedValue()
                            if (effectChanged || onDispose === empty) {
                                onDispose = `NavigatorKt$$ExternalSyntheticLambda9`(stateHolder, navigatorState, disposeState, 1)
                                composer.updateRememberedValue(onDispose)
                            }
                            val effect = onDispose as Function1<Any?, Any?>
                            // The context is read from LocalContext, and the activity lookup below
                            // runs only on first composition or when that context changes.
                            var context = composer.consume(AndroidCompositionLocals_androidKt.LocalContext) as Context
                            val contextChanged = composer.changed(context)
                            var checkerValue = composer.rememberedValue()
                            if (contextChanged || checkerValue === empty) {
                                // Walk the wrapper chain to find the hosting Activity
                                var activity: Activity?
                                while (true) {
                                    // Each step either stops or moves to baseContext. For example,
                                    // a ContextThemeWrapper around an Activity yields that
                                    // Activity after one step, while an application context
                                    // unwraps to a plain Context that is not a ContextWrapper and
                                    // gives null, so the checker is built with null.
                                    if (context is Activity) {
                                        activity = context
                                        break
                                    }
                                    if (context !is ContextWrapper) {
                                        activity = null
                                        break
                                    }
                                    context = context.baseContext
                                }
                                checkerValue = AndroidConfigurationChecker(activity)
                                composer.updateRememberedValue(checkerValue)
                            }
                            val checker = checkerValue as AndroidConfigurationChecker
                            // The disposable is rebuilt when the checker instance changes;
                            // changed(unit) is also recorded so the number of slots stays fixed.
                            val checkerChanged = composer.changed(checker) or composer.changed(unit)
                            var disposable = composer.rememberedValue()
                            if (checkerChanged || disposable === empty) {
                                disposable = DisposableEffectIgnoringConfigurationImpl(checker, effect)
                                composer.updateRememberedValue(disposable)
                            }
                            composer.end(false)
                        }
                        // LocalNavigator is set to the new navigator for everything under it. The
                        // content lambda is remembered under a fixed key so recompositions reuse
                        // it, and branch 13 then hands the navigator to content.
                        Stack.CompositionLocalProvider(
                            localNavigator.`defaultProvidedValue$androidx_compose_runtime_runtime`(navigator),
                            Expect_jvmKt.rememberComposableLambda(
                                -2082454926,
                                FieldsContentLambda(13, content, navigator), composer
                            ),
                            composer,
                            48
                        )
                    } else {
                        // Reached only when no state holder was provided: a "not initialized"
                        // message is passed to a helper, and the branch returns null instead of
                        // Unit.
                        `Path$$ExternalSyntheticBUOutline0`.m("LocalNavigatorStateHolder not initialized")
                        return null
                    }
                } else {
                    composer.skipToGroupEnd()
                }
                unit
            }

            15 -> {
                // Home tab item branch: renders the captured tab's item for the captured info.
                val tab = first as HomeTab
                val info = second as HomeTab.HomeTabItemInfo
                val composer = p1 as GapComposer
                tab.HomeTabItem(info, composer, Stack.updateChangedFlags(49))
                unit
            }

            16 -> {
                val scope = first as CoroutineScope
                // Context menu button branch: a three-dot icon turned to stand vertically,
                // reacting to taps with the captured scope and tooltip state.
                val tooltipState = second as TooltipStateImpl
                val composer = p1 as GapComposer
                val changed = p2 as Int
                if (composer.shouldExecute((changed and 3) != 2, changed and 1)) {
                    // The icon is built on first use and stored in ThemeKt._ContextMenu, so every
                    // later call reuses the same ImageVector.
                    var contextMenu = ThemeKt._ContextMenu
                    if (contextMenu == null) {
                        // Three horizontal dots, built once and cached
                        val builder = ImageVector.Builder(
                            "ContextMenu", 16.0f, 4.0f, 16.0f,
                            4.0f, 0L, 0, false, 224
                        )
                        // The builder defines a 16 by 4 viewport at a default size of 16 by 4.
                        // Each of the three paths that follow draws one filled dot.
                        val color = SolidColor(-20316956246671360L)
                        val path = ArrayList<Any>(32)
                        // Each dot is a full circle of radius 1.6: start at (14.4, 1.6), move up
                        // to (14.4, 0), arc down to (14.4, 3.2), then arc back up. The two
                        // half-circles close around the centre (14.4, 1.6), spanning x 12.8 to 16.
                        path.add(PathNode.MoveTo(14.4f, 1.6f))
                        path.add(PathNode.RelativeMoveTo(-0.0f, -1.6f))
                        path.add(PathNode.RelativeArcTo(1.6f, 1.6f, 0.0f, true, true, -0.0f, 3.2f))
                        path.add(PathNode.RelativeArcTo(1.6f, 1.6f, 0.0f, true, true, -0.0f, -3.2f))
                        ImageVector.Builder.`addPath_oIyEayM$default`(
                            builder, path, 0, color, 1.0f, null, 0.0f, 0, 0,
                            4.0f, 14336
                        )
                        val color1 = SolidColor(-20316956246671360L)
                        val path1 = ArrayList<Any>(32)
                        // The same circle centred at x = 8 forms the middle dot.
                        path1.add(PathNode.MoveTo(8.0f, 1.6f))
                        path1.add(PathNode.RelativeMoveTo(-0.0f, -1.6f))
                        path1.add(PathNode.RelativeArcTo(1.6f, 1.6f, 0.0f, true, true, -0.0f, 3.2f))
                        path1.add(PathNode.RelativeArcTo(1.6f, 1.6f, 0.0f, true, true, -0.0f, -3.2f))
                        ImageVector.Builder.`addPath_oIyEayM$default`(
                            builder, path1, 0, color1, 1.0f, null, 0.0f, 0,
                            0, 4.0f, 14336
                        )
                        val color2 = SolidColor(-20316956246671360L)
                        val path2 = ArrayList<Any>(32)
                        // The same circle centred at x = 1.6 spans x 0 to 3.2, so the three dots
                        // fill the 16-unit width edge to edge.
                        path2.add(PathNode.MoveTo(1.6f, 1.6f))
                        path2.add(PathNode.RelativeMoveTo(-0.0f, -1.6f))
                        path2.add(PathNode.RelativeArcTo(1.6f, 1.6f, 0.0f, true, true, -0.0f, 3.2f))
                        path2.add(PathNode.RelativeArcTo(1.6f, 1.6f, 0.0f, true, true, -0.0f, -3.2f))
                        ImageVector.Builder.`addPath_oIyEayM$default`(
                            builder, path2, 0, color2, 1.0f, null, 0.0f, 0,
                            0, 4.0f, 14336
                        )
                        // The vector is built only after all three paths are added, and the result
                        // is cached before use.
                        contextMenu = builder.build()
                        ThemeKt._ContextMenu = contextMenu
                    }
                    AppColors.scheme
                    // The icon is drawn through a blend-mode colour filter with a fixed colour,
                    // not one from the theme.
                    val filter = BlendModeColorFilter(-4294967296L, 5)
                    // rotate(90) turns the horizontal row of dots vertical, and size(19) sets the
                    // drawn box. The no-ripple tap handler captures scope and tooltipState.
                    ImageKt.Image(
                        contextMenu, null,
                        AbsoluteAlignment.`composed$default`(
                            SizeKt.size_3ABfNKs(ClipKt.rotate(Modifier, 90.0f), 19.0f),
                            `CalendarKt$Day$$inlined$noRippleClickable$default$1`(6, scope, tooltipState)
                        ),
                        filter, composer, 48, 56
                    )
                } else {
                    composer.skipToGroupEnd()
                }
                unit
            }

            17 -> {
                // Marketplace bottom bar branch: the selection handler is built from tabInfo and
                // the action handler from model, each rebuilt only when its own captured instance
                // changes.
                val tabInfo = first as ITabInfo
                val model = second as MarketplaceRootScreenModel
                val composer = p1 as GapComposer
                val changed = p2 as Int
                if (composer.shouldExecute((changed and 3) != 2, changed and 1)) {
                    val infoChanged = composer.changedInstance(tabInfo)
                    var onSelectValue = composer.rememberedValue()
                    if (infoChanged || onSelectValue === empty) {
                        onSelectValue = `AuthorizedRootScreen$$ExternalSyntheticLambda5`(tabInfo, 1)
                        composer.updateRememberedValue(onSelectValue)
                    }
                    val onSelect = onSelectValue as Function1<Any?, Unit>
                    val modelChanged = composer.changedInstance(model)
                    var onActionValue = composer.rememberedValue()
                    if (modelChanged || onActionValue === empty) {
                        onActionValue = `AuthApi$$ExternalSyntheticLambda3`(24, model)
                        composer.updateRememberedValue(onActionValue)
                    }
                    // The third argument is one fixed content lambda shared by every call,
                    // whatever tabInfo and model are.
                    TopAppBarKt.BottomBarMenu(
                        onSelect, onActionValue as Function1<Any?, Unit>, ProductTabKt.`lambda$202214706`, composer,
                        384
                    )
                } else {
                    composer.skipToGroupEnd()
                }
                unit
            }

            18 -> {
                // Product gallery branch: opens the gallery on the image whose value equals
                // selected.
                val product = first as MarketplaceProductPayload
                val selected = second as String
                val composer = p1 as GapComposer
                val changed = p2 as Int
                if (composer.shouldExecute((changed and 3) != 2, changed and 1)) {
                    // The images are the values of storageFilesMap in the map's iteration order,
                    // and the index below refers to that order.
                    val images = product.storageFilesMap.values.toList()
                    // Example: values ["a.jpg", "b.jpg"] with selected "b.jpg" give index 1. A
                    // selected value that is not present gives -1, which is passed to GalleryInfo
                    // as is. Each value must be a String, or the cast throws.
                    val index = images.indexOfFirst { (it as String) == selected }
                    GalleryViewKt.GalleryView(GalleryInfo(index, images), null, false, false, null, composer, 0, 30)
                    // The run path returns early, so the skipToGroupEnd below is reached only when
                    // the body is skipped.
                    return unit
                }
                composer.skipToGroupEnd()
                unit
            }

            19 -> {
                // Receipt title branch: the title joins a fixed prefix, period and receipt.year
                // with single spaces; for example, period "March" and year 2024 give the prefix
                // followed by "March 2024".
                val period = first as String
                val receipt = second as Receipt
                val composer = p1 as GapComposer
                val changed = p2 as Int
                if (composer.shouldExecute((changed and 3) != 2, changed and 1)) {
                    TopAppBarKt.TopAppBar_cE_mTA8(
                        "Квитанции за " + period + " " + receipt.year,
                        null, null, null, false, null, null, null, composer, 0, 254
                    )
                } else {
                    composer.skipToGroupEnd()
                }
                unit
            }

            20 -> {
                // Safety camera preview branch: the device and close callback go unchanged to
                // CameraPreview.
                val device = first as SafetyDevicePayload
                val onClose = second as Function0<Unit>
                val composer = p1 as GapComposer
                PassesKt.CameraPreview(device, onClose, composer, Stack.updateChangedFlags(1))
                unit
            }

            21 -> {
                // Pass status banner branch: forwards the status and modifier to PassStatusBanner.
                val status = first as PassStatus
                val modifier = second as Modifier
                val composer = p1 as GapComposer
                PassesKt.PassStatusBanner(status, modifier, composer, Stack.updateChangedFlags(1))
                unit
            }

            22 -> {
                // Reception list item branch: the captured tab renders the given record.
                val tab = first as ReceptionTab
                val record = second as CrmReceptionRecordPayload
                val composer = p1 as GapComposer
                tab.ReceptionListItem(record, composer, Stack.updateChangedFlags(49))
                unit
            }

            23 -> {
                // CRM avatar picker branch: the file may be null and is passed on as is, along
                // with the modifier.
                val modifier = first as Modifier
                val file = second as CrmFile?
                val composer = p1 as GapComposer
                CycleDetector.CrmAvatarPicker(modifier, file, composer, Stack.updateChangedFlags(1))
                unit
            }

            24 -> {
                // Chat online tracker branch: forwards the chat group and modifier unchanged.
                val group = first as ChatGroupPayload
                val modifier = second as Modifier
                val composer = p1 as GapComposer
                LibDependencyInitializer.ChatOnlineTracker(group, modifier, composer, Stack.updateChangedFlags(1))
                unit
            }

            25 -> {
                // Reception status branch: forwards the record and modifier to ReceptionStatus.
                val record = first as CrmReceptionRecordPayload
                val modifier = second as Modifier
                val composer = p1 as GapComposer
                RichTextKt.ReceptionStatus(record, modifier, composer, Stack.updateChangedFlags(1))
                unit
            }

            26 -> {
                // Tab navigator branch: forwards the tab and its content lambda to TabNavigator.
                val tab = first as Tab
                val content = second as ComposableLambdaImpl
                val composer = p1 as GapComposer
                ClearFocusOnTapBoxKt.TabNavigator(tab, content, composer, Stack.updateChangedFlags(49))
                unit
            }

            27 -> {
                // Root navigator branch: forwards the screen and content lambda to
                // NavigatorWithSmartBackHandler.
                val screen = first as Screen
                val content = second as ComposableLambdaImpl
                val composer = p1 as GapComposer
                ClearFocusOnTapBoxKt.NavigatorWithSmartBackHandler(
                    screen, content, composer,
                    Stack.updateChangedFlags(385)
                )
                unit
            }

            else -> {
                // Any classId not matched above, including negative values and values above 27,
                // ends up here as the splash screen with two callbacks.
                val onFirst = first as Function1<Any?, Unit>
                val onSecond = second as Function1<Any?, Unit>
                val composer = p1 as GapComposer
                CustomProgressKt.SplashScreen(onFirst, onSecond, composer, Stack.updateChangedFlags(7))
                unit
            }
        }
    }
}
