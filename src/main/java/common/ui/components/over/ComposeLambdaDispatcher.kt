/*
 * Replays one of many composable calls, stored as data, when the object is invoked as a
 * two-argument function taking a composer and a changed value. Each instance holds a branch
 * selector, three argument slots and an integer. invoke casts the slots to the types its branch
 * expects and forwards them together with the composer. The secondary constructors only reorder or
 * fix these values, so a branch gets correct arguments only if the constructor that built the
 * instance stored them in the slot order that branch reads. Almost every branch ignores the
 * changed value and builds its flags from the stored integer instead.
 */
package common.ui.components.over

import android.view.View

import androidx.compose.foundation.contextmenu.ContextMenuColors
import androidx.compose.foundation.contextmenu.ContextMenuUiKt
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.PaddingValuesImpl
import androidx.compose.foundation.lazy.LazyItemScopeImpl
import androidx.compose.foundation.lazy.layout.LazyLayoutItemProvider
import androidx.compose.foundation.lazy.layout.LazyLayoutKt
import androidx.compose.foundation.lazy.layout.LazySaveableStateHolder
import androidx.compose.foundation.text.TextLinkScope
import androidx.compose.foundation.text.contextmenu.data.TextContextMenuSession
import androidx.compose.foundation.text.contextmenu.internal.DefaultTextContextMenuDropdownProvider_androidKt
import androidx.compose.foundation.text.contextmenu.provider.TextContextMenuDataProvider
import androidx.compose.foundation.text.selection.OffsetProvider
import androidx.compose.foundation.text.selection.SelectionState
import androidx.compose.foundation.text.selection.SimpleLayoutKt
import androidx.compose.material3.SwitchKt
import androidx.compose.material3.TooltipStateImpl
import androidx.compose.material3.internal.LayoutUtilKt
import androidx.compose.runtime.GapComposer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.Stack
import androidx.compose.runtime.internal.ComposableLambdaImpl
import androidx.compose.runtime.internal.Expect_jvmKt
import androidx.compose.runtime.saveable.SaveableStateHolderImpl
import androidx.compose.ui.Alignment
import androidx.compose.ui.BiasAlignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.RulerKt
import androidx.compose.ui.unit.Density
import androidx.compose.ui.viewinterop.AndroidView_androidKt
import androidx.compose.ui.window.AndroidDialog_androidKt
import androidx.compose.ui.window.AndroidPopup_androidKt
import androidx.compose.ui.window.DialogProperties
import androidx.compose.ui.window.PopupProperties
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.compose.LifecycleEffectKt
import androidx.lifecycle.compose.LifecycleStartStopEffectScope

import com.google.common.primitives.Ints
import com.kashif.cameraK.compose.CameraPreviewScopeImpl
import com.kashif.cameraK.controller.CameraController
import com.kashif.cameraK.enums.CameraLens
import com.mohamedrejeb.richeditor.parser.html.CssDecoder

import common.ui.components.bars.ContentWithModifierAndPaddings
import common.ui.components.dialog.DialogState
import common.ui.components.dialogs.TimeDialog
import common.ui.components.form.calendar.DateTimeSelection

import io.github.melmerex.vortex.navigator.NavigatorKt
import io.github.melmerex.vortex.screen.Screen
import io.github.melmerex.vortex.screen.`ScreenRenderKt$$ExternalSyntheticLambda1`
import io.ktor.http.URLBuilderKt

import java.util.ArrayList

import kotlin.Function
import kotlin.Unit
import kotlin.jvm.functions.Function0
import kotlin.jvm.functions.Function1
import kotlin.jvm.functions.Function2

import org.publicvalue.multiplatform.qrcode.BarcodeAnalyzer
import org.publicvalue.multiplatform.qrcode.CameraPosition

import ru.pelvovia.kmp.client.ui.screens.main.home.chat.group.ChatGroupDetailsModel
import ru.pelvovia.kmp.client.ui.screens.main.home.chat.group.UnreadMessagesCircle
import ru.pelvovia.kmp.client.ui.screens.main.home.payments.OnlinePayments
import ru.pelvovia.kmp.client.ui.screens.main.home.profile.Profiles
import ru.pelvovia.kmp.client.ui.screens.main.home.receipts.ReceiptItem
import ru.pelvovia.kmp.client.ui.screens.main.home.receipts.ReceiptsModel
import ru.pelvovia.kmp.client.ui.screens.main.meters.MeterTab
import ru.pelvovia.kmp.client.ui.views.core.StoriesSliderItem
import ru.pelvovia.kmp.client.utilities.help.ITabInfo

import services.chat.enums.ChatType
import services.crm.meters.CrmMeterPayload
import services.crm.notices.CrmMomentNoticePayload
import services.crm.notices.CrmNoticePayload
import services.crm.payments.CrmPaymentPayload
import services.crm.profiles.CrmProfilePayload
import services.crm.receipts.CrmReceiptPayload
import services.crm.stories.CrmStoryPayload

/**
 * classId picks the branch in invoke. first, second and third are that call's arguments, in the
 * order the branch casts them. number is usually the source of the forwarded call's changed flags.
 * In case 3 it is the item index instead, and in cases 1 and 16 it is passed as a separate
 * trailing argument. The primary constructor is private, so outside code can create instances only
 * through the secondary constructors, which all delegate here.
 */
class ComposeLambdaDispatcher private constructor(
    val classId: Int,
    val first: Any?,
    val second: Any?,
    val third: Any?,
    val number: Int
) : Function2<Any?, Any?, Unit> {

    /**
     * Always builds a case 3 instance. The provider goes to first, item to second, extra to third
     * and index to number, which matches the order in which case 3 hands item, index and extra to
     * SkippableItem_JVlU9Rs.
     */
    constructor(
        provider: LazyLayoutItemProvider,
        item: Any?,
        index: Int,
        extra: Any?,
        flags: Int
    ) : this(3, provider, item, extra, index)

    /**
     * Takes number before classId and swaps the two into the primary order; the three values are
     * stored as given. Outside the class the private primary constructor is invisible, so a call
     * with two leading Ints reaches this overload. For example, (5, 12, f, a, b) builds a case 12
     * instance whose number is 5.
     */
    constructor(
        number: Int,
        classId: Int,
        first: Any?,
        second: Any?,
        third: Any?
    ) : this(classId, first, second, third, number)

    /**
     * The function is stored in the third slot and classId comes last, which suits branches such
     * as 1, 5, 6 and 18 that cast their third slot to a function type.
     */
    constructor(
        first: Any?,
        second: Any?,
        function: Function<*>,
        extra: Int,
        number: Int,
        classId: Int
    ) : this(classId, first, second, function, number)

    /**
     * Always builds a case 11 instance, so the tooltip state, the MutableState and the content
     * lambda reach WrappedAnchor in the order given here.
     */
    constructor(
        tooltipState: TooltipStateImpl,
        state: MutableState<*>,
        content: ComposableLambdaImpl,
        number: Int
    ) : this(11, tooltipState, state, content, number)

    // Dispatches on classId to the composable call this instance stands for.
    override operator fun invoke(composerObj: Any?, changedObj: Any?) {
        val unit = Unit
        val firstValue = first
        val secondValue = second
        val thirdValue = third
        // Most branches set the lowest bit of flags before passing it through
        // Stack.updateChangedFlags. A stored 6 is sent as 6 or 1 = 7, and a stored 7 stays 7.
        val flags = number
        // Only classIds 0 to 28 have their own branch; any other value, including a negative one,
        // falls to else. Every slot is read with as, so a slot of the wrong type, or a null where
        // a non-null type is expected, throws instead of composing. A null composer throws the
        // same way.
        when (classId) {
            0 -> {
                // Case 0 reads its slots as scope, controller and lens, the order in which
                // PreviewOverlay takes them before the composer.
                val impl = firstValue as CameraPreviewScopeImpl
                val controller = secondValue as CameraController
                val lens = thirdValue as CameraLens
                val composer = composerObj as GapComposer
                PreviewOverlay(impl, controller, lens, composer, Stack.updateChangedFlags(flags or 1))
                return unit
            }

            1 -> {
                val modifier = firstValue as Modifier
                val colors = secondValue as ContextMenuColors
                val function = thirdValue as Function1<*, *>
                val composer = composerObj as GapComposer
                // Unlike most branches, the flags here come from the constant 1 and do not depend
                // on number. number itself follows as one more argument.
                ContextMenuUiKt.ContextMenuColumnBuilder(
                    modifier,
                    colors,
                    function,
                    composer,
                    Stack.updateChangedFlags(1),
                    number
                )
                return unit
            }

            2 -> {
                val colors = firstValue as ContextMenuColors
                val modifier = secondValue as Modifier
                val impl = thirdValue as ComposableLambdaImpl
                val composer = composerObj as GapComposer
                ContextMenuUiKt.ContextMenuColumn(
                    colors,
                    modifier,
                    impl,
                    composer,
                    Stack.updateChangedFlags(flags or 1)
                )
                return unit
            }

            3 -> {
                val provider = firstValue as LazyLayoutItemProvider
                val composer = composerObj as GapComposer
                // The flags again come from the constant 1, because number already holds the item
                // index. A stored index of 4 is passed as the index argument, not as flags.
                val updateChangedFlags = Stack.updateChangedFlags(1)
                LazyLayoutKt.SkippableItem_JVlU9Rs(
                    provider,
                    second,
                    number,
                    third,
                    composer,
                    updateChangedFlags
                )
                return unit
            }

            4 -> {
                val holder = firstValue as LazySaveableStateHolder
                val impl = thirdValue as ComposableLambdaImpl
                val composer = composerObj as GapComposer
                // secondValue is not cast at all, so any object, null included, is handed to the
                // holder as the key for the content's saved state.
                holder.SaveableStateProvider(
                    secondValue,
                    impl,
                    composer,
                    Stack.updateChangedFlags(flags or 1)
                )
                return unit
            }

            5 -> {
                val scope = firstValue as TextLinkScope
                // The unchecked cast succeeds for any object array, for instance one holding
                // strings, but a primitive array in this slot throws.
                val values = secondValue as Array<Any?>
                val function = thirdValue as Function1<*, *>
                val composer = composerObj as GapComposer
                scope.StyleAnnotation(values, function, composer, Stack.updateChangedFlags(flags or 1))
                return unit
            }

            6 -> {
                val session = firstValue as TextContextMenuSession
                val provider = secondValue as TextContextMenuDataProvider
                val function = thirdValue as Function0<*>
                val composer = composerObj as GapComposer
                DefaultTextContextMenuDropdownProvider_androidKt.OpenContextMenu(
                    session,
                    provider,
                    function,
                    composer,
                    Stack.updateChangedFlags(flags or 1)
                )
                return unit
            }

            7 -> {
                val modifier = firstValue as Modifier
                val local = secondValue as ProvidableCompositionLocal<*>
                val impl = thirdValue as ComposableLambdaImpl
                val composer = composerObj as GapComposer
                URLBuilderKt.ProvideBasicTextContextMenu(
                    modifier,
                    local,
                    impl,
                    composer,
                    Stack.updateChangedFlags(flags or 1)
                )
                return unit
            }

            8 -> {
                val provider = firstValue as OffsetProvider
                val alignment = secondValue as Alignment
                val impl = thirdValue as ComposableLambdaImpl
                val composer = composerObj as GapComposer
                SimpleLayoutKt.HandlePopup(
                    provider,
                    alignment,
                    impl,
                    composer,
                    Stack.updateChangedFlags(flags or 1)
                )
                return unit
            }

            9 -> {
                val modifier = firstValue as Modifier
                val state = secondValue as SelectionState
                val impl = thirdValue as ComposableLambdaImpl
                val composer = composerObj as GapComposer
                SimpleLayoutKt.SelectionContainer(
                    modifier,
                    state,
                    impl,
                    composer,
                    Stack.updateChangedFlags(flags or 1)
                )
                return unit
            }

            10 -> {
                val view = firstValue as View
                val density = secondValue as Density
                val function = thirdValue as Function0<*>
                val composer = composerObj as GapComposer
                SwitchKt.SoftKeyboardListener(
                    view,
                    density,
                    function,
                    composer,
                    Stack.updateChangedFlags(flags or 1)
                )
                return unit
            }

            11 -> {
                val impl = firstValue as TooltipStateImpl
                val state = secondValue as MutableState<*>
                val content = thirdValue as ComposableLambdaImpl
                val composer = composerObj as GapComposer
                LayoutUtilKt.WrappedAnchor(
                    impl,
                    state,
                    content,
                    composer,
                    Stack.updateChangedFlags(flags or 1)
                )
                return unit
            }

            12 -> {
                val impl = firstValue as ComposableLambdaImpl
                val composer = composerObj as GapComposer
                // Here the lowest bit is set after updateChangedFlags rather than before. second
                // and third become the stored lambda's own two arguments. With number 6 the flags
                // are updateChangedFlags(6) or 1.
                impl.invoke(secondValue, thirdValue, composer, Stack.updateChangedFlags(flags) or 1)
                return unit
            }

            13 -> {
                // Same layout as case 4, but with a SaveableStateHolderImpl in first; the key in
                // second again reaches SaveableStateProvider without a cast.
                val impl = firstValue as SaveableStateHolderImpl
                val content = thirdValue as ComposableLambdaImpl
                val composer = composerObj as GapComposer
                impl.SaveableStateProvider(
                    secondValue,
                    content,
                    composer,
                    Stack.updateChangedFlags(flags or 1)
                )
                return unit
            }

            14 -> {
                val state = firstValue as androidx.compose.ui.layout.SubcomposeLayoutState
                val modifier = secondValue as Modifier
                // The cast only checks that third holds some two-argument function; its parameter
                // and result types are not checked here.
                val function = thirdValue as Function2<*, *, *>
                val composer = composerObj as GapComposer
                RulerKt.SubcomposeLayout(
                    state,
                    modifier,
                    function,
                    composer,
                    Stack.updateChangedFlags(flags or 1)
                )
                return unit
            }

            15 -> {
                val function = firstValue as Function1<*, *>
                val modifier = secondValue as Modifier
                val secondFunction = thirdValue as Function1<*, *>
                val composer = composerObj as GapComposer
                AndroidView_androidKt.AndroidView(
                    function,
                    modifier,
                    secondFunction,
                    composer,
                    Stack.updateChangedFlags(flags or 1)
                )
                return unit
            }

            16 -> {
                val function = firstValue as Function0<*>
                val properties = secondValue as DialogProperties
                val impl = thirdValue as ComposableLambdaImpl
                val composer = composerObj as GapComposer
                // The flags come from the constant 385, and number is forwarded separately as the
                // last argument, so number does not feed the changed flags in this branch.
                AndroidDialog_androidKt.Dialog(
                    function,
                    properties,
                    impl,
                    composer,
                    Stack.updateChangedFlags(385),
                    number
                )
                return unit
            }

            17 -> {
                val alignment = firstValue as BiasAlignment
                val properties = secondValue as PopupProperties
                val impl = thirdValue as ComposableLambdaImpl
                val composer = composerObj as GapComposer
                AndroidPopup_androidKt.Popup_K5zGePQ(
                    alignment,
                    properties,
                    impl,
                    composer,
                    Stack.updateChangedFlags(flags or 1)
                )
                return unit
            }

            18 -> {
                val owner = firstValue as LifecycleOwner
                val scope = secondValue as LifecycleStartStopEffectScope
                val function = thirdValue as Function1<*, *>
                val composer = composerObj as GapComposer
                LifecycleEffectKt.LifecycleStartEffectImpl(
                    owner,
                    scope,
                    function,
                    composer,
                    Stack.updateChangedFlags(flags or 1)
                )
                return unit
            }

            19 -> {
                val state = firstValue as DialogState
                val selection = secondValue as DateTimeSelection
                val function = thirdValue as Function1<*, *>
                val composer = composerObj as GapComposer
                // The dialog state, the date-time selection and the callback are passed in slot
                // order; the callback's parameter types are not checked by the cast.
                TimeDialog(state, selection, function, composer, Stack.updateChangedFlags(flags or 1))
                return unit
            }

            20 -> {
                val screenKey = firstValue as String
                val impl = secondValue as ComposableLambdaImpl
                val screen = thirdValue as Screen
                val composer = composerObj as GapComposer
                // Only this branch reads changedObj, which must be a non-null Int or the cast
                // throws.
                val intValue = changedObj as Int
                // Infix and binds tighter than !=, so the first argument is (intValue and 3) !=
                // 2. A changed value of 2 gives false and 0, while 3 gives true and 1. Whether to
                // run is then decided by shouldExecute.
                if (composer.shouldExecute(intValue and 3 != 2, (intValue and 1))) {
                    // The screen key is provided through LocalScreenStateKey. The remembered
                    // lambda captures the stored content lambda, the screen and number, so number
                    // reaches the inner render instead of shaping this call's flags.
                    Stack.CompositionLocalProvider(
                        NavigatorKt.LocalScreenStateKey.defaultProvidedValue(screenKey),
                        Expect_jvmKt.rememberComposableLambda(
                            -388587233, `ScreenRenderKt$$ExternalSyntheticLambda1`(
                                impl, screen, flags
                            ), composer
                        ), composer, 56
                    )
                } else {
                    // When shouldExecute returns false, no value is provided and skipToGroupEnd is
                    // called instead.
                    composer.skipToGroupEnd()
                }
                return unit
            }

            21 -> {
                val modifier = firstValue as Modifier
                val analyzer = secondValue as BarcodeAnalyzer
                val position = thirdValue as CameraPosition
                val composer = composerObj as GapComposer
                // CameraView is called through Ints with the modifier, the barcode analyzer and
                // the camera position in slot order, followed by the composer.
                Ints.CameraView(
                    modifier,
                    analyzer,
                    position,
                    composer,
                    Stack.updateChangedFlags(flags or 1)
                )
                return unit
            }

            22 -> {
                val model = firstValue as ChatGroupDetailsModel
                val values = secondValue as PaddingValues
                val type = thirdValue as ChatType
                val composer = composerObj as GapComposer
                UnreadMessagesCircle(
                    model,
                    values,
                    type,
                    composer,
                    Stack.updateChangedFlags(flags or 1)
                )
                return unit
            }

            23 -> {
                val payments = firstValue as OnlinePayments
                val impl = secondValue as LazyItemScopeImpl
                val payload = thirdValue as CrmPaymentPayload
                val composer = composerObj as GapComposer
                // Here the first slot is the object the item function is called on, not an
                // argument; the lazy item scope and the payment payload are the call's arguments.
                payments.OnlinePaymentListItem(
                    impl,
                    payload,
                    composer,
                    Stack.updateChangedFlags(flags or 1)
                )
                return unit
            }

            24 -> {
                val profiles = firstValue as Profiles
                val impl = secondValue as LazyItemScopeImpl
                val payload = thirdValue as CrmProfilePayload
                val composer = composerObj as GapComposer
                // Same pattern as case 23: the Profiles object receives the call, and the item
                // scope and profile payload are its arguments.
                profiles.ProfileItem(
                    impl,
                    payload,
                    composer,
                    Stack.updateChangedFlags(flags or 1)
                )
                return unit
            }

            25 -> {
                val impl = firstValue as LazyItemScopeImpl
                val payload = secondValue as CrmReceiptPayload
                val model = thirdValue as ReceiptsModel
                val composer = composerObj as GapComposer
                // Case 25 puts the lazy item scope first and passes the receipts model last as an
                // ordinary argument, rather than as the object the call is made on.
                ReceiptItem(impl, payload, model, composer, Stack.updateChangedFlags(flags or 1))
                return unit
            }

            26 -> {
                val tab = firstValue as MeterTab
                val impl = secondValue as LazyItemScopeImpl
                val payload = thirdValue as CrmMeterPayload
                val composer = composerObj as GapComposer
                // Like cases 23 and 24, the MeterTab in first receives the call, with the item
                // scope and meter payload as its arguments.
                tab.MeterListItem(impl, payload, composer, Stack.updateChangedFlags(flags or 1))
                return unit
            }

            27 -> {
                val impl = firstValue as LazyItemScopeImpl
                val payload = secondValue as CrmStoryPayload
                // The third slot must hold a java.util.ArrayList; a list of any other
                // implementation fails this cast.
                val list = thirdValue as ArrayList<*>
                val composer = composerObj as GapComposer
                StoriesSliderItem(
                    impl,
                    payload,
                    list,
                    composer,
                    Stack.updateChangedFlags(flags or 1)
                )
                return unit
            }

            28 -> {
                val impl = firstValue as LazyItemScopeImpl
                val payload = secondValue as CrmNoticePayload
                val momentPayload = thirdValue as CrmMomentNoticePayload
                val composer = composerObj as GapComposer
                // Both the notice payload and the moment notice payload are cast to non-null
                // types, so a null in either slot throws before NoticeListItem runs.
                CssDecoder.NoticeListItem(
                    impl,
                    payload,
                    momentPayload,
                    composer,
                    Stack.updateChangedFlags(flags or 1)
                )
                return unit
            }

            else -> {
                // Reached for every classId outside 0 to 28. An unexpected id therefore ends in a
                // cast error, unless its slots happen to hold a Modifier, a PaddingValuesImpl and
                // an ITabInfo.
                val modifier = firstValue as Modifier
                val impl = secondValue as PaddingValuesImpl
                val info = thirdValue as ITabInfo
                val composer = composerObj as GapComposer
                ContentWithModifierAndPaddings(
                    modifier,
                    impl,
                    info,
                    composer,
                    Stack.updateChangedFlags(flags or 1)
                )
                return unit
            }
        }
    }
}
