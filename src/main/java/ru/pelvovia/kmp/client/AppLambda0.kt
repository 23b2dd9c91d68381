/*
 * Bundles many unrelated two-argument function bodies into one class, and invoke picks the body by
 * classId. The primary constructor takes the id directly. The two-int constructor drops its first
 * argument, and the ReceiveError constructor always selects case 5. Arguments arrive as Any? and
 * each branch casts them to the types it needs, so passing the wrong types for an id throws
 * ClassCastException. The branches cover Compose restart and content lambdas and DI model
 * factories. (The library bodies R8 merged in, ids 3 to 19: coroutine-context fold steps, Ktor
 * retry hooks, serializer lookup, stand in AppLibraryBranches.kt, out of the build.)
 */
// updateChangedFlags is internal to the runtime (compiled restart blocks call it).
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_PARAMETER_TYPE")
@file:OptIn(InternalComposeApi::class)

package ru.pelvovia.kmp.client

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.InternalComposeApi
import androidx.compose.runtime.updateChangedFlags
import common.ui.components.sheet.DefaultDragHandle
import common.ui.effects.HideSystemBarsDisposable
import io.ktor.client.plugins.ReceiveError
import org.kodein.di.bindings.BindingDI
import ru.pelvovia.kmp.client.ui.effects.HideSystemBarsListener
import ru.pelvovia.kmp.client.ui.screens.authorization.LoginTopBar
import ru.pelvovia.kmp.client.ui.screens.authorization.recovery.RecoveryTopBar
import ru.pelvovia.kmp.client.ui.screens.main.home.chat.group.ChatGroupDetailsModel
import ru.pelvovia.kmp.client.ui.screens.main.home.chat.group.ChatGroupMembersModel
import ru.pelvovia.kmp.client.ui.screens.main.home.chat.group.ChatGroupMessagesSearchModel
import ru.pelvovia.kmp.client.ui.screens.main.home.chat.group.RequestMainChatInfoEffect
import ru.pelvovia.kmp.client.ui.screens.main.tickets.TicketDetailsModel

class AppLambda0(
    val classId: Int,
) : (Any?, Any?) -> Any? {
    constructor(ignored: Int, classId: Int) : this(classId)

    /**
     * The error argument is not stored; every instance built this way runs the retry-delay branch.
     */
    constructor(error: ReceiveError) : this(5)

    override fun invoke(
        p1: Any?,
        p2: Any?
    ): Any? = when (classId) {
        // Restart body: p2 is only cast, and updateChangedFlags(1) sets bit 0 of the changed mask
        // so the composable runs again instead of skipping; cases 2, 20, 21, 26 and 27 follow the
        // same shape.
        0 -> {
            val `$composer` = p1 as Composer
            p2 as Int
            composable0(renderApp).invoke(`$composer`, updateChangedFlags(1))
        }
        1 -> {
            val `$composer` = p1 as Composer
            val `$changed` = p2 as Int
            // With $changed = 2 the second argument is false and bit 0 is clear, so the composer
            // may skip; any other value in the low two bits runs the body, and skipToGroupEnd
            // keeps the slot table aligned when it does not.
            if (`$composer`.shouldExecute(`$changed` and 3 != 2, `$changed` and 1)) {
                composable0(defaultDragHandle).invoke(`$composer`, 0)
            } else {
                `$composer`.skipToGroupEnd()
            }
        }
        2 -> {
            val `$composer` = p1 as Composer
            p2 as Int
            composable0(hideSystemBarsDisposable).invoke(`$composer`, updateChangedFlags(1))
        }
        20,
        21,
        -> {
            val `$composer` = p1 as Composer
            p2 as Int
            composable0(crashReportDialog).invoke(`$composer`, updateChangedFlags(1))
        }
        22 -> {
            val `$this$multiton` = p1 as BindingDI<*>
            val ticketId = p2 as Long
            // The DI receiver is not read; each call constructs a new model from the ticket id.
            TicketDetailsModel(ticketId)
        }
        23 -> {
            // Cases 23 to 25 follow the same pattern for chat-group models, built from the group
            // id string.
            val `$this$multiton` = p1 as BindingDI<*>
            val groupId = p2 as String
            ChatGroupMessagesSearchModel(groupId)
        }
        24 -> {
            val `$this$multiton` = p1 as BindingDI<*>
            val groupId = p2 as String
            ChatGroupMembersModel(groupId)
        }
        25 -> {
            val `$this$multiton` = p1 as BindingDI<*>
            val groupId = p2 as String
            ChatGroupDetailsModel(groupId)
        }
        26 -> {
            val `$composer` = p1 as Composer
            p2 as Int
            // Calls the HideSystemBarsListener from the client's ui.effects package, not the
            // common.ui.effects function used in case 2.
            composable0(hideSystemBarsListener).invoke(`$composer`, updateChangedFlags(1))
        }
        27 -> {
            val `$composer` = p1 as Composer
            p2 as Int
            composable0(requestMainChatInfoEffect).invoke(`$composer`, updateChangedFlags(1))
        }
        28 -> {
            val it = p1 as Composer
            val `$changed` = p2 as Int
            if (it.shouldExecute(`$changed` and 3 != 2, `$changed` and 1)) {
                // Draws a top bar with a fixed title ("Вход", LoginTopBar); every other parameter
                // keeps its default.
                composable0(loginTopBar).invoke(it, 0)
            } else {
                it.skipToGroupEnd()
            }
        }
        else -> {
            // Default branch for any id not listed above, whether larger or negative; it draws a
            // top bar with a different fixed title.
            val it = p1 as Composer
            val `$changed` = p2 as Int
            if (it.shouldExecute(`$changed` and 3 != 2, `$changed` and 1)) {
                // "Восстановление пароля", RecoveryTopBar
                composable0(recoveryTopBar).invoke(it, 0)
            } else {
                it.skipToGroupEnd()
            }
        }
    }
}

/*
 * A composable can't be called with an explicit composer from Kotlin: the restart blocks above
 * call the composables through these lambdas, cast to their compiled form (composer, change flags).
 */
@Suppress("UNCHECKED_CAST")
private fun composable0(lambda: Any) = lambda as Function2<Composer, Int, Unit>

private val renderApp: @Composable () -> Unit = { RenderApp() }

private val defaultDragHandle: @Composable () -> Unit = { DefaultDragHandle() }

private val hideSystemBarsDisposable: @Composable () -> Unit = { HideSystemBarsDisposable() }

private val crashReportDialog: @Composable () -> Unit = { CrashReportDialog() }

private val hideSystemBarsListener: @Composable () -> Unit = { HideSystemBarsListener() }

private val requestMainChatInfoEffect: @Composable () -> Unit = { RequestMainChatInfoEffect() }

private val loginTopBar: @Composable () -> Unit = { LoginTopBar() }

private val recoveryTopBar: @Composable () -> Unit = { RecoveryTopBar() }
