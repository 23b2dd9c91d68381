/*
 * The three bodies of the Chat screen: a skeleton while the dialogues load, the list of dialogues
 * (support dialogue rows), and the stub shown when there is none.
 */
package ru.pelvovia.kmp.client.ui.screens.main.home.chat

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import com.pellalix.kmpnotifier.extensions.ChatSupportDialogueListItem
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import common.ui.components.other.EmptyListStub
import common.ui.theme.pelvoviaShape
import io.github.melmerex.vortex.navigator.Navigator
import ru.pelvovia.kmp.client.utilities.theme.AppColors
import services.chat.responses.entities.ChatSupportGroupPayload

/** Placeholder rows in the shape of dialogue rows: an avatar circle and two text bars. */
@Composable
fun ListSkeleton() {
    Column(
        modifier = Modifier.fillMaxSize().padding(10.dp),
        verticalArrangement = Arrangement.spacedBy(10.dp)
    ) {
        repeat(6) {
            Row(verticalAlignment = Alignment.CenterVertically) {
                Box(Modifier.size(40.dp).background(AppColors.scheme.brandBorder, CircleShape))
                Column(
                    modifier = Modifier.padding(start = 10.dp).weight(1f),
                    verticalArrangement = Arrangement.spacedBy(6.dp)
                ) {
                    Box(Modifier.fillMaxWidth(0.5f).height(14.dp).background(AppColors.scheme.brandBorder, pelvoviaShape.default))
                    Box(Modifier.fillMaxWidth(0.8f).height(12.dp).background(AppColors.scheme.brandBorder, pelvoviaShape.default))
                }
            }
        }
    }
}

/**
 * The dialogues. Each row opens its dialogue on the first non-tab navigator, which is
 * [rootNavigator]; the rows load their relations through [model]'s loadUserConversations.
 */
@Composable
fun ListContent(groups: List<ChatSupportGroupPayload>, rootNavigator: Navigator, model: ChatModel) {
    LazyColumn(
        modifier = Modifier.fillMaxSize(),
        contentPadding = PaddingValues(10.dp),
        verticalArrangement = Arrangement.spacedBy(10.dp),
    ) {
        items(groups, key = { it.id }) { group -> ChatSupportDialogueListItem(this, group) }
    }
}

/** The empty-list stub: "Нет ..." for a list, "Не найдено ..." for a search, with [name] in the genitive. */
@Composable
fun StubContent(name: String, isSearch: Boolean) {
    EmptyListStub(message = (if (isSearch) "Не найдено " else "Нет ") + name.lowercase())
}
