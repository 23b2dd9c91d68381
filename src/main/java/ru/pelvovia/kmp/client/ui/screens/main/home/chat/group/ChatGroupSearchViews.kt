/*
 * Result lists of the chat searches and the two searches' top bars: the messages found in one
 * dialogue (with a hint when there is none) and the support dialogues found. (The two lists stand
 * decompiled in GalleryViewLambda cases 15 and 16.)
 */
package ru.pelvovia.kmp.client.ui.screens.main.home.chat.group

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.runtime.rememberCoroutineScope
import common.ui.components.items.ChatGroupTopBar
import common.ui.utilities.extensions.smallPadding
import kotlinx.coroutines.launch
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.unit.dp
import common.ui.components.form.PrimarySwitch
import common.ui.components.form.SimpleSearchField
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.asPaddingValues
import androidx.compose.foundation.layout.navigationBars
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.collectAsState
import com.pellalix.kmpnotifier.extensions.ChatSupportDialogueListItem
import common.ui.components.custom.CustomLazyColumn
import common.ui.components.other.EmptyListStub
import org.kodein.di.direct
import org.kodein.di.instance
import org.kodein.di.on
import ru.pelvovia.kmp.client.AppSettings
import ru.pelvovia.kmp.client.di.di
import ru.pelvovia.kmp.client.ui.views.common.TopAppBar
import ru.pelvovia.kmp.client.utilities.theme.AppColors
import services.chat.responses.entities.ChatMessagePayload
import services.chat.responses.entities.ChatSupportGroupPayload

@Composable
fun ChatGroupMessagesSearchPagingDataView(model: ChatGroupMessagesSearchModel, messages: State<List<ChatMessagePayload>>) {
    val bottom = WindowInsets.navigationBars.asPaddingValues().calculateBottomPadding() + 10.dp
    // The stub is considered only for an empty result and shows only when nothing is loading.
    if (messages.value.isEmpty() && !model.isLoading.collectAsState().value) {
        val stubText = if (model.search.value.isEmpty() && !model.withAdditional.value)
            "Для поиска сообщений - начните вводить текст сообщения или попробуйте поискать сообщения с вложениями"
        else
            "По этому запросу не нашли сообщений, попробуйте изменить критерии поиска"
        EmptyListStub(null, stubText, PaddingValues(10.dp, 10.dp, 10.dp, bottom))
    }
    CustomLazyColumn(
        pagedState = model.messages,
        onRefresh = { model.messages.refresh() },
        state = model.scroll,
        contentPadding = PaddingValues(10.dp, 10.dp, 10.dp, bottom),
        verticalArrangement = Arrangement.spacedBy(10.dp),
    ) {
        items(messages.value, key = { it.id }) { message -> ChatOtherMessage(message) }
    }
}

@Composable
fun ChatGroupSearchList(model: ChatGroupSearchModel, supportGroups: State<List<ChatSupportGroupPayload>>) {
    val bottom = WindowInsets.navigationBars.asPaddingValues().calculateBottomPadding() + 10.dp
    LazyColumn(
        contentPadding = PaddingValues(10.dp, 10.dp, 10.dp, bottom),
        verticalArrangement = Arrangement.spacedBy(10.dp),
    ) {
        items(supportGroups.value, key = { it.id }) { group -> ChatSupportDialogueListItem(this, group) }
    }
}

/**
 * The search screen's top bar: the title with a back button, the query field and the switch that
 * adds archived dialogues. Each change is written through ChatGroupSearchSetter (kind 0 the text,
 * kind 1 the switch) and starts a new search.
 */
@Composable
fun ChatGroupSearchTopBar() {
    val model = di.direct.on(AppSettings.getSessionOrThrow().me.id).instance<ChatGroupSearchModel>()
    val setSearch = remember(model) { ChatGroupSearchSetter(model, 0) }
    val setArchived = remember(model) { ChatGroupSearchSetter(model, 1) }
    Column(modifier = Modifier.background(AppColors.scheme.surface, RectangleShape)) {
        TopAppBar(title = "Поиск")
        SimpleSearchField(
            value = model.search.value,
            onValueChange = { setSearch(it); model.loadSupportGroups() },
            modifier = Modifier.fillMaxWidth().padding(horizontal = 10.dp),
            placeholder = "Поиск диалогов",
        )
        PrimarySwitch(
            checked = model.searchArchivedSupportGroups.value,
            onCheckedChange = { setArchived(it); model.loadSupportGroups() },
            label = "Искать в архиве",
            modifier = Modifier.padding(10.dp),
        )
    }
}

/**
 * The message search's top bar: the dialogue's header, the query field and the switch that keeps
 * only messages with attachments. Each change is written through ChatGroupMessagesSearchSetter
 * (kind 0 the text, kind 1 the switch) and asks the result list to search again.
 */
@Composable
fun ChatGroupMessagesSearchTopBar(groupId: String) {
    val model = di.direct.on(AppSettings.getSessionOrThrow().me.id).instance<String, ChatGroupMessagesSearchModel>(arg = groupId)
    val setSearch = remember(model) { ChatGroupMessagesSearchSetter(model, 0) }
    val setWithFiles = remember(model) { ChatGroupMessagesSearchSetter(model, 1) }
    val scope = rememberCoroutineScope()
    val search = { scope.launch { model.messages.refreshRequests.emit(Unit) } }
    Column(modifier = Modifier.background(AppColors.scheme.surface, RectangleShape)) {
        Box(modifier = Modifier.background(AppColors.scheme.topBar, RectangleShape).statusBarsPadding().smallPadding()) {
            ChatGroupTopBar(groupId, false)
        }
        SimpleSearchField(
            value = model.search.value,
            onValueChange = { setSearch(it); search() },
            modifier = Modifier.fillMaxWidth().padding(horizontal = 10.dp).padding(top = 10.dp),
            placeholder = "Поиск сообщений",
        )
        PrimarySwitch(
            checked = model.withAdditional.value,
            onCheckedChange = { setWithFiles(it); search() },
            label = "С вложениями",
            modifier = Modifier.padding(10.dp),
        )
    }
}
