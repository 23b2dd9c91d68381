/*
 * Shows the members of one support chat group as a list. The screen takes its model from the DI
 * container, watches the group in its store, and asks the model to reload whenever the group's
 * user count changes. The model's member list feeds a reversed LazyColumn, which is wrapped in a
 * progress indicator driven by the model's loading flag.
 */
package ru.pelvovia.kmp.client.ui.screens.main.home.chat.group

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import common.ui.components.custom.CustomProgressWrapper
import common.ui.components.custom.ScreenScaffold

import io.github.melmerex.vortex.screen.Screen

import org.kodein.di.direct
import org.kodein.di.instance
import org.kodein.di.on

import ru.pelvovia.kmp.client.AppSettings
import ru.pelvovia.kmp.client.di.di
import ru.pelvovia.kmp.client.stores.chatSupportGroupStore
import ru.pelvovia.kmp.client.ui.screens.main.home.chat.ChatMemberListItem
import ru.pelvovia.kmp.client.ui.views.common.TopAppBar
import ru.pelvovia.kmp.client.utilities.theme.AppColors

data class ChatGroupMembers(
    val groupId: String
) : Screen {

    /**
     * Combines the class name with the group id, so screens for groups "a" and "b" get the keys
     * "ChatGroupMembers_a" and "ChatGroupMembers_b" and stay distinct.
     */
    override val key: String
        get() = ChatGroupMembers::class.simpleName + "_${groupId}"

    @Composable
    override fun Content() {
        // The model is scoped to the profile of the current session
        val model = di.direct
            .on(AppSettings.getSessionOrThrow().me.id)
            .instance<String, ChatGroupMembersModel>(arg = groupId)
        // Subscribes to the group in the store; the value is null until the store holds the group,
        // and that null size is also a valid effect key below.
        val group = di.chatSupportGroupStore.collect(model.groupId).value

        // Reload the members whenever the number of users in the group changes
        LaunchedEffect(group?.users?.size) {
            // The effect also runs once on first composition; false makes the model set its
            // loading flag rather than the refreshing one.
            model.load(false)
        }

        val members = model.members.collectItems()

        ScreenScaffold(
            containerColor = AppColors.scheme.background,
            topBar = {
                ChatGroupMembersButton(this@ChatGroupMembers)
            }
        ) { paddingValues ->
            Box {
                CustomProgressWrapper(model.isLoading.collectAsState().value) {
                    // With reverseLayout the first member sits at the bottom of the list, and the
                    // scroll state comes from the model so it outlives recomposition.
                    LazyColumn(
                        modifier = Modifier
                            .fillMaxSize()
                            .padding(bottom = paddingValues.calculateBottomPadding()),
                        state = model.scroll,
                        contentPadding = PaddingValues(10.dp),
                        reverseLayout = true,
                        verticalArrangement = Arrangement.spacedBy(10.dp, Alignment.Top)
                    ) {
                        items(members.value) { member ->
                            ChatMemberListItem(member)
                        }
                    }
                }
            }
        }
    }
}

/**
 * The members screen's bar: its title with the back button that leaves the screen. (The scaffold
 * has no floating button slot, so it stands at the top.)
 */
@Composable
private fun ChatGroupMembersButton(screen: ChatGroupMembers) {
    TopAppBar(title = "Участники")
}
