/*
 * Packs up to four captured values, an int and a selector into one callable object that, when
 * invoked with a composer, forwards those values to one of several composable functions. The
 * selector classId is fixed at construction, either passed in or set by the dedicated
 * constructors, and invoke dispatches on it, casting each stored slot back to the type that target
 * expects. Every branch builds its changed-flags argument from the stored intValue through
 * Stack.updateChangedFlags, except branch 0, which treats intValue as a list index and passes a
 * fixed value instead. Slots must be filled in the layout the chosen branch reads, or its casts
 * throw ClassCastException.
 */
package common.ui.components.over

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.lazy.LazyItemScopeImpl
import androidx.compose.material3.ColorScheme
import androidx.compose.material3.MaterialThemeKt
import androidx.compose.material3.Shapes
import androidx.compose.material3.TooltipStateImpl
import androidx.compose.material3.Typography
import androidx.compose.material3.internal.LayoutUtilKt
import androidx.compose.runtime.GapComposer
import androidx.compose.runtime.Stack
import androidx.compose.runtime.internal.ComposableLambdaImpl
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.window.PopupPositionProvider
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.compose.LifecycleEffectKt

import com.google.mlkit.common.model.CustomRemoteModel
import com.kizitonwose.calendar.core.CalendarDay

import common.ui.components.dialog.DialogState
import common.ui.components.dialogs.TimeDialogKt
import common.ui.components.form.calendar.CalendarKt
import common.ui.components.form.calendar.DateSelection

import kotlinx.datetime.LocalDate
import kotlinx.datetime.LocalTime

import ru.pelvovia.kmp.client.ui.screens.main.tickets.TicketDetailsKt
import ru.pelvovia.kmp.client.ui.screens.main.tickets.TicketDetailsModel

import services.ticket.TicketCommentPayload
import services.ticket.TicketPayload

/**
 * Shared composable-call lambda: [classId] selects which composable is invoked
 * with the captured arguments and the given composer.
 */
@Suppress("UNCHECKED_CAST")
class CameraViewKtExternalSyntheticLambda17 : Function2<Any?, Any?, Any?> {
    /**
     * Selects the invoke branch: 0 to 7 each have their own branch, and any other value falls
     * through to the ticket comment item.
     */
    val classId: Int
    /**
     * The four slots hold arguments untyped, and their meaning depends on classId; for example,
     * first is the shots list in branch 0 but the color scheme in branch 1.
     */
    val first: Any?
    val second: Any?
    val third: Any?
    val fourth: Any?
    val intValue: Int

    /**
     * Stores the slots exactly in parameter order, so the caller must match the layout that the
     * chosen branch casts.
     */
    constructor(first: Any?, second: Any?, third: Any?, fourth: Any?, intValue: Int, classId: Int) {
        this.classId = classId
        this.first = first
        this.second = second
        this.third = third
        this.fourth = fourth
        this.intValue = intValue
    }

    /**
     * Takes the function as its fourth parameter but stores it in second, matching branches 5 and
     * 7, which read their callback from second while first, third and fourth keep their places.
     */
    constructor(first: Any?, third: Any?, fourth: Any?, function: Function1<*, *>, intValue: Int, classId: Int) {
        this.classId = classId
        this.first = first
        this.third = third
        this.fourth = fourth
        this.second = function
        this.intValue = intValue
    }

    /**
     * Always selects branch 0, and the final Int is not stored; index goes into intValue, where
     * branch 0 reads it as the list position rather than as change flags.
     */
    constructor(
        list: List<*>,
        index: Int,
        function: Function1<*, *>,
        firstAction: Function0<*>,
        secondAction: Function0<*>,
        ignored: Int
    ) {
        this.classId = 0
        this.first = list
        this.intValue = index
        this.second = function
        this.third = firstAction
        this.fourth = secondAction
    }

    /**
     * Always selects branch 2, the tooltip box, keeping intValue as the raw changed flags.
     */
    constructor(
        provider: PopupPositionProvider,
        tooltip: ComposableLambdaImpl,
        state: TooltipStateImpl,
        content: ComposableLambdaImpl,
        intValue: Int
    ) {
        this.classId = 2
        this.first = provider
        this.second = tooltip
        this.third = state
        this.fourth = content
        this.intValue = intValue
    }

    /**
     * In every branch composerArg must be a GapComposer, and the branch returns Unit after the
     * call.
     */
    override fun invoke(composerArg: Any?, changedArg: Any?): Any? {
        when (classId) {
            0 -> {
                val list = first as List<Any?>
                val function = second as Function1<Any?, Unit>
                val firstAction = third as Function0<Unit>
                val secondAction = fourth as Function0<Unit>
                val composer = composerArg as GapComposer
                // Passes a fixed value because intValue holds the shots index in this branch.
                val updateChangedFlags = Stack.updateChangedFlags(3079)
                CameraViewKt.ShotsReview(list, intValue, function, firstAction, secondAction, composer, updateChangedFlags)
                return Unit
            }
            1 -> {
                val scheme = first as ColorScheme
                val shapes = second as Shapes
                val typography = third as Typography
                val content = fourth as ComposableLambdaImpl
                val composer = composerArg as GapComposer
                // intValue or 1 sets the lowest bit before the flags are updated; for example, a
                // stored 6 becomes 7 before it reaches Stack.updateChangedFlags.
                MaterialThemeKt.MaterialTheme(scheme, shapes, typography, content, composer,
                    Stack.updateChangedFlags(intValue or 1))
                return Unit
            }
            2 -> {
                val provider = first as PopupPositionProvider
                val tooltip = second as ComposableLambdaImpl
                val state = third as TooltipStateImpl
                val content = fourth as ComposableLambdaImpl
                val composer = composerArg as GapComposer
                LayoutUtilKt.BasicTooltipBox(provider, tooltip, state, content, composer,
                    Stack.updateChangedFlags(intValue or 1))
                return Unit
            }
            3 -> {
                val content = first as ComposableLambdaImpl
                val composer = composerArg as GapComposer
                // Here the lowest bit is set after updateChangedFlags rather than before, and the
                // remaining three slots are passed straight through as the content lambda's own
                // arguments.
                val changed = Stack.updateChangedFlags(intValue) or 1
                content.invoke(second, third, fourth, composer, changed)
                return Unit
            }
            4 -> {
                // first must hold a boxed Boolean; third goes to the effect untyped, and second
                // carries the effects callback.
                val key = first as Boolean
                val owner = fourth as LifecycleOwner
                val effects = second as Function1<Any?, Any?>
                val composer = composerArg as GapComposer
                val updateChangedFlags = Stack.updateChangedFlags(intValue or 1)
                LifecycleEffectKt.LifecycleStartEffect(key, third, owner, effects, composer, updateChangedFlags)
                return Unit
            }
            5 -> {
                val state = first as DialogState
                val time = third as LocalTime
                val title = fourth as String
                val function = second as Function1<Any?, Unit>
                val composer = composerArg as GapComposer
                TimeDialogKt.TimeDialog(state, time, title, function, composer, Stack.updateChangedFlags(intValue or 1))
                return Unit
            }
            6 -> {
                val scope = first as BoxScope
                val modifier = second as Modifier
                val alignment = third as Alignment
                val content = fourth as ComposableLambdaImpl
                val composer = composerArg as GapComposer
                // Hands the box scope, modifier, alignment and content to
                // CustomRemoteModel.FloatingButton.
                CustomRemoteModel.FloatingButton(scope, modifier, alignment, content, composer,
                    Stack.updateChangedFlags(intValue or 1))
                return Unit
            }
            7 -> {
                val day = first as CalendarDay
                val date = third as LocalDate
                val selection = fourth as DateSelection
                val function = second as Function1<Any?, Unit>
                val composer = composerArg as GapComposer
                // Uses the same slot layout as branch 5, with the callback in second and the data
                // in first, third and fourth.
                CalendarKt.Day(day, date, selection, function, composer, Stack.updateChangedFlags(intValue or 1))
                return Unit
            }
            else -> {
                // Reached for any classId outside 0 to 7, so a wrong selector lands here, and the
                // casts throw unless the slots hold ticket comment values.
                val scope = first as LazyItemScopeImpl
                val comment = second as TicketCommentPayload
                val ticket = third as TicketPayload
                val model = fourth as TicketDetailsModel
                val composer = composerArg as GapComposer
                TicketDetailsKt.TicketCommentListItem(scope, comment, ticket, model, composer,
                    Stack.updateChangedFlags(intValue or 1))
                return Unit
            }
        }
    }
}
